/*
 * Requests a StudentInformationResp for two ids and passes it, or the error message, to an
 * IUserLoginView. get() logs the ids, shows loading and posts asynchronously. The callback hides
 * loading in onCompleted and forwards success or failure to the view.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.StudentInformationResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class StudentInformationPresenter extends BasePresenter<IUserLoginView> {
    /**
     * gs_ids is sent as od_jzid and fa_nums as od_id. Unlike the apply and off presenters, no
     * od_gsid field is sent.
     */
    public void get(String gs_ids, String fa_nums) {
        // The log uses Java-side labels, so to match it against a request body, read gs_ids as
        // od_jzid and fb_num as od_id.
        EBLog.i("==", "gs_ids==" + gs_ids + "-----fb_num==" + fa_nums);
        // Not guarded, so a null mvpView throws here before the request starts.
        mvpView.showLoading();
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The reply is parsed into StudentInformationResp. The request is tagged with getName()
        // and carries two Params.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/sdinfo.do",
                this.getName(),
                new ITRequestResult<StudentInformationResp>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // The loading state is cleared only here.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(StudentInformationResp entity) {
                        try {
                            // Exceptions thrown by the view are printed so they do not leave the
                            // callback.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // An empty second argument is passed to onError.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                StudentInformationResp.class,
                new Param("od_jzid", gs_ids),
                new Param("od_id", fa_nums)
        );
    }
}
