/*
 * Requests wallet detail records for one qb_jzid from User_Money and hands the MoneyResp or the
 * error message to the attached IUserFamilyView. The loader is shown before the request and hidden
 * in onCompleted. Each view call is wrapped so a view exception is printed and not rethrown.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.MoneyResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 钱包详细记录
 */
public class MoneyPresenter extends BasePresenter<IUserFamilyView> {
    public void getData(String qb_jzid){
        EBLog.i("==","qb_jzid=="+qb_jzid);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // qb_jzid is the only form field, sent under its own name. getName() tags the request.
        httpManager.requestAsyncPostByTag(URLUtil.User_Money, getName(),
                new ITRequestResult<MoneyResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        try {
                            // An exception from the view is caught and printed here.
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(MoneyResp result) {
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
                            // The failure message reaches the view with an empty second argument.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, MoneyResp.class, new Param("qb_jzid",qb_jzid));

    }
}
