/*
 * Posts an order lookup to the User_MyOrder address with three caller-supplied values and routes
 * the outcome to the IUserFamilyView held by the base presenter. getData first puts the view into
 * its loading state and then queues the request. The anonymous callback later hides the loading
 * state, hands a MyOrderResp to the view on success, or passes the error text on failure.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.MyOrderResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class MyOrderPresenter extends BasePresenter<IUserFamilyView>{



    public MyOrderPresenter() {
        super();
    }

    /**
     * Each argument is sent unchanged under a key of the same name, so a null or empty value goes
     * straight to the HTTP layer.
     */
    public void getData(String num_gsid,String remark,String od_id) {
        EBLog.i("==", "num_gsid==" + num_gsid+"remark=="+remark+"od_id=="+od_id);

        // Loading is shown before the request is queued so that the later onCompleted callback has
        // a state to hide.
        mvpView.showLoading();

        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() is passed as the tag argument, and MyOrderResp.class matches the callback's
        // type parameter.
        httpManager.requestAsyncPostByTag(URLUtil.User_MyOrder, getName(),
                new ITRequestResult<MyOrderResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // Every view call in these callbacks sits in its own try/catch, so an
                        // exception from the view is printed and does not reach the HTTP manager.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(MyOrderResp entity) {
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
                            // The second onError argument is always an empty string here, so only
                            // the message text reaches the view.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, MyOrderResp.class,
                new Param("num_gsid", num_gsid),
                new Param("remark", remark),
                new Param("od_id", od_id)
        );

    }
}
