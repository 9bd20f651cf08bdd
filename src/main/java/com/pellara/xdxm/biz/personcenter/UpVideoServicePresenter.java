/*
 * Calls the URLUtil.User_UpVideoServicee endpoint with an asynchronous POST that carries no
 * parameters and passes the outcome to the attached IUserFamilyView. getData shows loading and
 * starts the request. The callback hides loading in onCompleted, sends a parsed UpVideoServiceResp
 * to onSuccess, or sends the failure text to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.UpVideoServiceResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class UpVideoServicePresenter extends BasePresenter<IUserFamilyView> {
    public  void  getData(){
        // Nothing is logged before this call; mvpView must already be attached, because this call
        // is not inside a try block.
        mvpView.showLoading();
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // No Param arguments follow UpVideoServiceResp.class, so this method adds no parameters to
        // the request.
        okHttpManager.requestAsyncPostByTag(URLUtil.User_UpVideoServicee, getName(), new ITRequestResult<UpVideoServiceResp>(){
            @Override
            public void onCompleted() {
                EBLog.i("22222222222","2222222222222");
                try {
                    mvpView.hideLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccessful(UpVideoServiceResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String er) {
                try {
                    mvpView.onError(er, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, UpVideoServiceResp.class
        );


    }
}
