/*
 * Requests data for a num_gsid and num_time and delivers the parsed StudentOneResp, or the error,
 * to an IUserFamilyView. get() logs both values, shows loading and posts asynchronously. The
 * callback hides loading on completion. StudentPresenter posts the same two fields to the same
 * endpoint but parses the reply as StudentResp.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.StudentOneResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class StudentOnePresenter extends BasePresenter<IUserFamilyView> {
    /**
     * gs_id is sent as num_gsid and gs_time as num_time. The method returns before the reply
     * arrives.
     */
    public void get(String gs_id, String gs_time) {
        EBLog.i("==", "num_gsid==" + gs_id + "---num_time==" + gs_time);
        // mvpView must be attached, because this call has no try block around it.
        mvpView.showLoading();
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The reply is parsed into StudentOneResp before onSuccessful is called. The getName() tag
        // goes with the request.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/kebiao.do",
                this.getName(),
                new ITRequestResult<StudentOneResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222", "2222222222222");
                        try {
                            // This is the only place the loading state from get is cleared.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(StudentOneResp entity) {
                        EBLog.i("333333", "33333333333");
                        try {
                            // The view call is guarded so an exception from the view is printed
                            // and stays in the callback.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // Unlike the other presenters, this one passes the message twice. The
                            // concatenation turns a null errorMsg into the text "null", so in that
                            // case the first argument is null and the second is "null".
                            mvpView.onError(errorMsg, "" + errorMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                StudentOneResp.class,
                new Param("num_gsid", gs_id),
                new Param("num_time", gs_time)

        );
    }
}
