/*
 * Loads a ShouYeResp for one gs_id from a fixed endpoint and hands it, or the error message, to an
 * IUserFamilyView. getData() logs the id, shows loading and posts asynchronously. The anonymous
 * callback clears loading in onCompleted and routes the parsed reply or the failure text to the
 * view.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.ShouYeResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class ShouYePresenter extends BasePresenter<IUserFamilyView> {
    /**
     * gs_token is sent under the form name gs_id as the only Param. The method only starts the
     * request and then returns.
     */
    public void getData(String gs_token) {
        EBLog.i("==", "gs_id==" + gs_token);
        // Called without a try block, so a null mvpView throws here before any request is made.
        mvpView.showLoading();
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Arguments in order: URL, the getName() tag, the callback, ShouYeResp.class for parsing,
        // then the single gs_id Param.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/thbanner.do",
                this.getName(),
                new ITRequestResult<ShouYeResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222", "2222222222222");
                        try {
                            // The loading state is hidden only on completion, not in the success
                            // or failure branches.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(ShouYeResp entity) {
                        EBLog.i("333333", "33333333333");
                        try {
                            // The view call is guarded so an exception thrown by the view is
                            // printed and does not leave the callback.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // onError always receives the empty string as its second argument
                            // here.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                ShouYeResp.class,
                new Param("gs_id", gs_token)
        );
    }
}
