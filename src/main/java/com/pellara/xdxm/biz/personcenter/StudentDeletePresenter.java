/*
 * Posts row_id, num_num and row_gsid to a fixed endpoint and passes the parsed StudentDeleteResp,
 * or the error text, to an IUserFamilyView. put() logs the three values, shows loading and starts
 * the asynchronous request. The callback hides loading in onCompleted and routes success or
 * failure to the view.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.StudentDeleteResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class StudentDeletePresenter extends BasePresenter<IUserFamilyView> {

    /**
     * row_id is an int while the other two are Strings. Each goes out as a Param named the same as
     * the argument. For example, put(7, "a", "b") builds the Params row_id 7, num_num "a" and
     * row_gsid "b".
     */
    public void put(int row_id, String num_num, String row_gsid) {
        // String concatenation turns a null argument into the text null in this log line, so
        // logging does not throw on null input.
        EBLog.i("==", "row_id==" + row_id + "---num_num==" + num_num + "---row_gsid==" + row_gsid);
        // mvpView must be attached, because this call is not guarded.
        mvpView.showLoading();
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");

        // The response is parsed into StudentDeleteResp. The getName() tag and the callback go
        // with it to the HTTP bridge.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/dtpk.do",
                this.getName(),
                new ITRequestResult<StudentDeleteResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222", "2222222222222");
                        try {
                            // This is the only place the loading state from put is cleared.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(StudentDeleteResp entity) {
                        EBLog.i("333333", "33333333333");
                        try {
                            // Exceptions thrown by the view are printed and kept inside the
                            // callback.
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The second argument is the empty string.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                StudentDeleteResp.class,
                new Param("row_id", row_id),
                new Param("num_num", num_num),
                new Param("row_gsid", row_gsid)
        );
    }
}
