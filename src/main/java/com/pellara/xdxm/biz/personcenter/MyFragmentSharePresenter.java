/*
 * Reports a completed share by posting a token and a remark to User_My_Share, and forwards the
 * MyShareResp or the error text to the attached IUserFamilyView. The loader is shown before the
 * post and hidden in onCompleted. Exceptions raised by the view in any callback are printed rather
 * than propagated.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.MyShareResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 分享成功的点击事件
 * token
 *   fx_remark = 备注
 */
public class MyFragmentSharePresenter extends BasePresenter<IUserFamilyView> {
    /**
     * Both values are sent as given. An empty fx_remark is still posted as a field.
     */
    public void put(String token,String fx_remark){
        EBLog.i("==","token=="+token+"---fx_remark=="+fx_remark);
        // Logs the target URL, which is the same constant used in the request below.
        EBLog.i("==","User_My_Share==" + URLUtil.User_My_Share);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The form keys are token and fx_remark, and the request is tagged with getName().
        httpManager.requestAsyncPostByTag(URLUtil.User_My_Share, getName(),
                new ITRequestResult<MyShareResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        try {
                            // hideLoading is guarded so a failing view only produces a printed
                            // stack trace.
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(MyShareResp result) {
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
                            // The error message reaches the view with an empty second argument.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, MyShareResp.class, new Param("token",token),new Param("fx_remark",fx_remark));
    }
}
