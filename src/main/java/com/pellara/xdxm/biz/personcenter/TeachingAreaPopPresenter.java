/*
 * Requests the course list for a token with an asynchronous POST and reports the result to the
 * attached IUserFamilyView. getData turns the loading indicator on. The callback then turns it off
 * in onCompleted, hands a parsed CoursesResp to onSuccess, or hands the failure text to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.CoursesResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class TeachingAreaPopPresenter extends BasePresenter<IUserFamilyView> {
    public  void  getData(String tokens){
        // Only a masked placeholder is logged, so the token value itself is not written to the
        // log.
        EBLog.i("==","token==***");
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // CoursesResp.class, passed after the callback, names the type the response becomes and
        // matches the callback's type parameter; the single argument is sent under the name token.
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Courses, getName(), new ITRequestResult<CoursesResp>(){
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
            public void onSuccessful(CoursesResp entity) {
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

        }, CoursesResp.class,
                new Param("token",tokens)

        );


    }
}
