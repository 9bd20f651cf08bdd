/*
 * Logs a user in by posting a phone-style user name and a transformed password to User_Login, then
 * passes the LoginResp or the error text to the attached IUserLoginView. The loader is shown
 * before the request and hidden in onCompleted. Each view call is guarded so an exception in the
 * view is only printed.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.LoginResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 用户登录
 */
public class LoginPresenter extends BasePresenter<IUserLoginView> {
    public void login(String useName, String password) {
        // Only the user name is logged, never the password.
        EBLog.i("==", "useName==" + useName);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // useName is sent under the key tel, and the password only as get32MD5Str's result.
        // ForgetrPresenter transforms its new password the same way, so a password set there and
        // one typed here reach the server in the same form.
        httpManager.requestAsyncPostByTag(URLUtil.User_Login, getName(),
                new ITRequestResult<LoginResp>() {
                    @Override
                    public void onCompleted() {
                        try {
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(LoginResp result) {
                        try {
                            mvpView.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The server or transport message is passed through as is, with an
                            // empty second argument.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, LoginResp.class, new Param("tel", useName),
                new Param("password", securityManager.get32MD5Str(password)));

    }
}
