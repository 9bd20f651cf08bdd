/*
 * Fetches the message push records for a token from User_Message and delivers the MessageResp or
 * the error text to the attached IUserFamilyView. The loading indicator is raised before the post
 * and lowered in onCompleted. Exceptions from the view are printed rather than propagated.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.MessageResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 消息推送记录 tokens
 */
public class MessagePresenter extends BasePresenter<IUserFamilyView> {
    public void getData(String tokens){
        EBLog.i("==","token=="+tokens);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The tokens argument is sent under the singular key token. The second field, role, is
        // always the fixed string teacher, so this request never asks for any other role.
        httpManager.requestAsyncPostByTag(URLUtil.User_Message, getName(),
                new ITRequestResult<MessageResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // Guarded so a view that throws while hiding the loader does not break the
                        // callback.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(MessageResp result) {
                        EBLog.i("333333","33333333333");
                        try{
                            mvpView.onSuccess(result);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The error text goes straight to the view, with an empty second
                            // argument.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, MessageResp.class, new Param("token",tokens),new Param("role","teacher"));

    }
}
