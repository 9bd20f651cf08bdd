/*
 * Loads the header data for one gs_id by posting it to User_My_Fragment, and sends the
 * MyFragmentResp or the error text to the attached IUserFamilyView. The loading indicator is shown
 * before the post and hidden in onCompleted. Every view call is wrapped so a view exception is
 * printed instead of thrown.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.MyFragmentResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/*
* 获取头部信息 gs_id
*
* */
public class MyFragmentPresenter extends BasePresenter<IUserFamilyView> {
    /**
     * gs_id is the only input and is sent unchanged under the key gs_id.
     */
    public void put(String gs_id){
        EBLog.i("==","gs_id=="+gs_id);
        EBLog.i("==","URLUtil.User_Teacher==" + URLUtil.User_Teacher);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The request is tagged with getName(), and MyFragmentResp.class matches the callback
        // type.
        httpManager.requestAsyncPostByTag(URLUtil.User_My_Fragment, getName(),
                new ITRequestResult<MyFragmentResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        try {
                            // A view that throws here does not stop the callback, because the
                            // exception is only printed.
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(MyFragmentResp result) {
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
                            // The error text is passed on as received, with an empty second
                            // argument.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, MyFragmentResp.class, new Param("gs_id",gs_id));
    }
}
