/*
 * Fetches a ServiceAgreementResp from a fixed endpoint with no form fields and hands it, or the
 * error text, to an IUserFamilyView. getData() shows loading and starts the asynchronous POST. The
 * callback clears loading in onCompleted and forwards success or failure.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.ServiceAgreementResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.log.EBLog;

public class ServiceAgreementPresenter extends BasePresenter<IUserFamilyView> {
    /**
     * No Params follow the response class below, so the POST carries no form fields. mvpView must
     * be attached here because showLoading is called without a guard.
     */
    public void getData() {
        mvpView.showLoading();
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The tag is this presenter's getName(). ServiceAgreementResp.class tells the HTTP bridge
        // which type to build before onSuccessful is called.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/useragree.do",
                this.getName(),
                new ITRequestResult<ServiceAgreementResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222", "2222222222222");
                        // Only this callback hides the loading state, so the spinner stays until
                        // onCompleted runs.
                        try {
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(ServiceAgreementResp entity) {
                        EBLog.i("333333", "33333333333");
                        // A failure inside the view is caught and printed here, so it does not
                        // propagate out of the callback.
                        try {
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // An empty second argument is passed. Among these presenters, only
                            // StudentOnePresenter passes the message a second time.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                ServiceAgreementResp.class
        );
    }
}
