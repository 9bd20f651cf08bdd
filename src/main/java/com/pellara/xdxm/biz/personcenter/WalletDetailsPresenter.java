/*
 * Requests the wallet details for one gsid asynchronously and passes the outcome to the attached
 * view. family shows the loading indicator, then posts gsid as the only parameter, with the
 * presenter's name as the request tag. The callback hides the indicator in onCompleted, hands the
 * parsed WalletDetailsResp to onSuccess, or passes the error text to onError. Each view call
 * inside the callback is wrapped, so an exception thrown by the view is printed instead of
 * escaping into the HTTP layer.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.WalletDetailsResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class WalletDetailsPresenter extends BasePresenter<IUserFamilyView> {

    /**
     * mvpView must be non-null when this runs, because showLoading is called outside any try
     * block, unlike the view calls in the callback.
     */
    public void family(String gsid) {
        EBLog.i("==","gsid=="+gsid);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Wallet_Details, getName(), new ITRequestResult<WalletDetailsResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("22222222222","2222222222222");
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessful(WalletDetailsResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, WalletDetailsResp.class,
                new Param("gsid", gsid));
    }
}
