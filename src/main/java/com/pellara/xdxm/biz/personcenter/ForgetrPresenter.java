/*
 * Sends a password-reset request built from a phone number, a new password and a verification
 * code, and routes the asynchronous outcome back to the attached IUserForgetrView. The loading
 * indicator goes up before the request is queued and comes down in onCompleted. A ForgetrResp goes
 * to onSuccess and an error message goes to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.ForgetrResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 用户忘记密码
 */
public class ForgetrPresenter extends BasePresenter<IUserForgetrView> {

    public void forgetr(String tel, String password, String code) {
        // The phone and code are logged, but the password is not.
        EBLog.i("RegisterPresenter", "tel==" + tel + "```" + "code==" + code);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Posts to User_Forgetr, tagged with getName(), with the form fields tel, password and
        // code. The password is sent only as the value get32MD5Str returns, not as typed.
        httpManager.requestAsyncPostByTag(URLUtil.User_Forgetr, getName(),
                new ITRequestResult<ForgetrResp>() {
                    @Override
                    public void onCompleted() {
                        // Each view call has its own try/catch, so an exception thrown by the view
                        // is printed and does not escape the HTTP callback.
                        try {
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(ForgetrResp result) {
                        try {
                            mvpView.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The second onError argument is always an empty string in this
                            // presenter.
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, ForgetrResp.class, new Param("tel",tel)
                , new Param("password",securityManager.get32MD5Str(password))
                , new Param("code",code));
    }

}
