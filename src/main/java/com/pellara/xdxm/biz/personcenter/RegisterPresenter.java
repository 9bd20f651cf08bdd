/*
 * Sends a registration form (tel, password, code and imei) and reports the outcome to an
 * IUserRegisterView. register() shows the view's loading state, looks up the security and HTTP
 * bridges, and starts an asynchronous POST. The anonymous ITRequestResult hides the loading state
 * in onCompleted and passes either the parsed RegisterResp or the error text to the view.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.RegisterResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;

public class RegisterPresenter extends BasePresenter<IUserRegisterView> {
    /**
     * Returns as soon as the request is started, and the result arrives later through the
     * callback. mvpView must already be set when this is called, because showLoading below is
     * outside any try block.
     */
    public void register(String tel, String password, final String code, String imei) {
        EBLog.i("RegisterPresenter", "tel==" + tel + "```code==" + code + "```imei==" + imei);
        mvpView.showLoading();
        // Both bridges are looked up by string key on every call rather than held in fields. The
        // security bridge is needed because the password is sent as the result of get32MD5Str, not
        // as the caller typed it.
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Arguments in order: target URL, a tag taken from this presenter's getName(), the
        // callback, the class the reply is parsed into, and the form Params in the order they are
        // sent. For example, tel, password, code and imei go out as four fields, with only
        // password transformed first.
        mOkHttpManager.requestAsyncPostByTag(
                "https://203.0.113.10/app/rst.do",
                this.getName(),
                new ITRequestResult<RegisterResp>() {
                    @Override
                    public void onCompleted() {
                        // Each view call is wrapped so that an exception thrown by the view,
                        // including a NullPointerException if mvpView is no longer set, is printed
                        // instead of escaping the callback.
                        try {
                            // The loading state set in register() is cleared only here, not in
                            // onSuccessful or onFailure.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EBLog.i("Request", "111111111111111111111");
                    }

                    @Override
                    public void onSuccessful(RegisterResp entity) {
                        try {
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The second argument to onError is always the empty string in this
                            // presenter.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                RegisterResp.class,
                new Param("tel", tel),
                new Param("password", mSecurityManager.get32MD5Str(password)),
                new Param("code", code),
                new Param("imei", imei)
        );
    }
}
