/*
 * Submits three ids as od_gsid, od_jzid and od_id and passes the parsed
 * StudentInformationApplyResp, or the error text, to an IUserLoginView. put() logs the values,
 * shows loading and posts asynchronously. The callback clears loading in onCompleted.
 * StudentInformationOffPresenter sends the same three fields and parses the same response type,
 * and differs only in the endpoint.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.StudentInformationApplyResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class StudentInformationApplyPresenter extends BasePresenter<IUserLoginView> {

    /**
     * Arguments map by position: gs_ids goes to od_gsid, fa_nums to od_jzid, and token to od_id.
     */
    public void put(String gs_ids, String fa_nums, String token) {
        // The log labels are the form field names rather than the Java parameter names, so the
        // output can be matched directly against the request body.
        EBLog.i("==", "od_gsid==" + gs_ids + "od_jzid==" + fa_nums + "-----od_id==" + token);
        // This call is not guarded, so mvpView must be set before put is called.
        mvpView.showLoading();
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The reply is parsed into StudentInformationApplyResp and delivered through the anonymous
        // callback. The request is tagged with getName().
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/signup.do",
                this.getName(),
                new ITRequestResult<StudentInformationApplyResp>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // The loading state is hidden only here.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(StudentInformationApplyResp entity) {
                        try {
                            // Any exception from the view is printed so it does not escape the
                            // callback.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The error text is passed with an empty second argument.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                StudentInformationApplyResp.class,
                new Param("od_gsid", gs_ids),
                new Param("od_jzid", fa_nums),
                new Param("od_id", token)
        );
    }
}
