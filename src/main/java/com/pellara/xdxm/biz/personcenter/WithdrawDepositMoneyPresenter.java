/*
 * Submits a withdrawal request built from eight caller-supplied strings and reports the result to
 * the attached view. getData shows the loading indicator, then posts every argument as a named
 * parameter, tagged with the presenter's name, and expects an EmptyResp body. The callback hides
 * the indicator on completion and forwards either the response to onSuccess or the error text to
 * onError. It catches any exception the view throws, so that exception is only printed.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.EmptyResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class WithdrawDepositMoneyPresenter extends BasePresenter<IUserFamilyView> {

    public void getData(String gsid, String money, String subject, String zhanghao, String hu_ming, String sign, String type, String code) {
        // The log line includes every argument except sign and code.
        EBLog.i("==","gsid=="+gsid+"money=="+money+"subject=="+subject+"zhanghao=="+zhanghao+"hu_ming=="+hu_ming+"type=="+type);
        // mvpView must be non-null here, because unlike the view calls in the callback, this one
        // is not wrapped in a try block.
        mvpView.showLoading();
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // Parameters are sent in argument order, and each one uses its argument's name.
        okHttpManager.requestAsyncPostByTag(URLUtil.User_WithdrawDepositMoney, getName(), new ITRequestResult<EmptyResp>() {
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
            public void onSuccessful(EmptyResp entity) {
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
        }, EmptyResp.class,
                new Param("gsid", gsid),new Param("money", money),new Param("subject", subject),new Param("zhanghao", zhanghao),new Param("hu_ming", hu_ming),
                new Param("sign", sign),new Param("type", type),new Param("code", code));
    }
}
