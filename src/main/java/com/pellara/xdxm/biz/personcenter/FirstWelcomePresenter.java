/*
 * Posts yd_mark and userId to URLUtil.User_First_Welcome and passes the FirstWelcomeResp or the
 * error message to an IUserFamilyView. getData logs both inputs and the endpoint, shows the
 * loading indicator, and queues the asynchronous request. The callback only relays results and
 * writes no logs: it hides the indicator on completion, forwards the parsed response to onSuccess,
 * and sends a failure message to onError with an empty code.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.FirstWelcomeResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 引导页
 */
public class FirstWelcomePresenter extends BasePresenter<IUserFamilyView>  {


    /**
     * Both values are logged as is and sent under their own names, in the order yd_mark, then
     * userId.
     */
    public void getData(String yd_mark,String userId) {
        EBLog.i("==","-----yd_mark=="+yd_mark+"--userId=="+userId);
        // Logs the endpoint string this request is sent to.
        EBLog.i("==","User_First_Welcome==" + URLUtil.User_First_Welcome);
        mvpView.showLoading();
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() tags the request, and FirstWelcomeResp.class is the type handed to
        // onSuccessful.
        mOkHttpManager.requestAsyncPostByTag(URLUtil.User_First_Welcome, getName(), new ITRequestResult<FirstWelcomeResp>() {
            @Override
            public void onCompleted() {
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccessful(FirstWelcomeResp entity) {
                try {
                    // The response goes to the view unchecked, and an exception thrown by the view
                    // is printed, not rethrown.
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
        }, FirstWelcomeResp.class, new Param("yd_mark", yd_mark),new Param("userId", userId)
        );
    }
}
