/*
 * Posts vs_xt, vs_num, vs_name and vs_remark to URLUtil.User_Up_Data asynchronously and reports to
 * an IUserLoginView, not the IUserFamilyView used by the other presenters here. getData shows
 * loading and builds the request through the HTTP bridge with a getName() tag. The callback then
 * hides loading in onCompleted, forwards a parsed UpDataResp to onSuccess, or forwards the failure
 * message to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.UpDataResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class UpDataPresenter extends BasePresenter<IUserLoginView> {
    public  void  getData(String vs_xt,String vs_num,String vs_name,String vs_remark){
        // The endpoint URL is logged along with the arguments, each pair separated by three
        // spaces, e.g. vs_xt==a   vs_num==1   vs_name==...
        EBLog.i("==","vs_xt=="+vs_xt+"   vs_num=="+vs_num+
                "   vs_name=="+vs_name+"   vs_remark=="+vs_remark+
                "   url==" + URLUtil.User_Up_Data);
        mvpView.showLoading();
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Up_Data, getName(), new ITRequestResult<UpDataResp>()

                {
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
                    public void onSuccessful(UpDataResp entity) {
                        EBLog.i("333333","33333333333");
                        try {
                            // A view that throws while handling the UpDataResp only causes a
                            // printed stack trace; the exception goes no further.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(String er) {
                        try {
                            // Only the error text is forwarded; the second onError argument is an
                            // empty string.
                            mvpView.onError(er, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, UpDataResp.class,
                new Param("vs_xt",vs_xt),
                new Param("vs_num",vs_num),
                new Param("vs_name",vs_name),
                new Param("vs_remark",vs_remark)

        );


    }
}
