/*
 * Posts three values (new_gsid, new_course and new_grade) to the User_Payment_Two address and
 * routes the reply to the attached view. getData logs the values, shows the loading state, and
 * queues the request. The callback hides the loading state, hands a PaymentTwoResp to the view, or
 * forwards the error message.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.PaymentTwoResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class PaymentTwoPresenter extends BasePresenter<IUserFamilyView>{



    public PaymentTwoPresenter() {
        super();
    }

    /**
     * These keys are the first three of the six that PaymentPresenter.putData sends, but they go
     * to a different address.
     */
    public void getData(String new_gsid,String new_course,String new_grade) {
        EBLog.i("==", "new_gsid==" + new_gsid+"---new_course=="+new_course+"---new_grade=="+new_grade);

        // Set first so that onCompleted can hide it after the request.
        mvpView.showLoading();

        com.pellara.xdxm.bridge.security.SecurityManager sm = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() is the tag argument, and PaymentTwoResp.class matches the callback's type
        // parameter.
        httpManager.requestAsyncPostByTag(URLUtil.User_Payment_Two, getName(),
                new ITRequestResult<PaymentTwoResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // An exception from the view is caught and printed so that it does not
                        // escape into the HTTP callback.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(PaymentTwoResp entity) {
                        EBLog.i("333333","33333333333");
                        try {
                            mvpView.onSuccess(entity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // The second onError argument is always an empty string.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, PaymentTwoResp.class,
                new Param("new_gsid", new_gsid),
                new Param("new_course", new_course),
                new Param("new_grade", new_grade)
        );

    }
}
