/*
 * Sends a single number value to the User_Personal_Get address and delivers the reply to the
 * attached view. put logs the value, shows the loading state, and queues the request. The
 * anonymous callback hides the loading state, passes a PersonalGetResp to the view on success, or
 * forwards the error text.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.PersonalGetResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class PersonalGetPresenter extends BasePresenter<IUserFamilyView>{



    public PersonalGetPresenter() {
        super();
    }

    /**
     * The method is named put, but it only passes the number on as one parameter; nothing is
     * stored in the presenter.
     */
    public void put(String number) {
        EBLog.i("==", "number==" + number);

        // Shown before the request is queued so that onCompleted has a loading state to clear.
        mvpView.showLoading();

        com.pellara.xdxm.bridge.security.SecurityManager sm = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() supplies the tag argument, and PersonalGetResp.class matches the callback's
        // type parameter.
        httpManager.requestAsyncPostByTag(URLUtil.User_Personal_Get, getName(),
                new ITRequestResult<PersonalGetResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // Each view call has its own try/catch, so an exception from the view is
                        // printed and does not propagate.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(PersonalGetResp entity) {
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
                }, PersonalGetResp.class,
                new Param("number", number)
        );

    }
}
