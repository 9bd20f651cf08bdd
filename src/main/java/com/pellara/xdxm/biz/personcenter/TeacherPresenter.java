/*
 * Sends a teacher record for the given gs_id to the server as an asynchronous POST and relays the
 * outcome to the attached IUserFamilyView. put shows the loading indicator, fetches the HTTP
 * bridge, and hands it the endpoint, a tag from getName(), a callback and four name/value
 * parameters. The callback then drives the view: onCompleted hides the indicator, onSuccessful
 * passes the parsed TeacherResp to onSuccess, and onFailure passes the error text to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.TeacherResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class TeacherPresenter extends BasePresenter<IUserFamilyView> {
    public  void  put(String gs_id,String fc_name,String fc_matk,String fc_state){
        EBLog.i("==","gs_id=="+gs_id+"---fc_name=="+fc_name+"---fc_matk=="+fc_matk
                +"---fc_state=="+fc_state);
        EBLog.i("==","URLUtil.User_Teacher=="
                +URLUtil.User_Teacher);
        // mvpView must be attached before put is called, because this call sits outside any try
        // block and a null view would throw here.
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Teacher, getName(), new ITRequestResult<TeacherResp>()

                {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        try {
                            // Each view call in the callback has its own try/catch, so an
                            // exception from the view, such as a null mvpView, is printed and not
                            // thrown back into the HTTP callback.
                            mvpView.hideLoading();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onSuccessful(TeacherResp entity) {
                        EBLog.i("333333","33333333333");
                        try {
                            mvpView.onSuccess(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(String er) {
                        try {
                            // The second argument to onError is always an empty string; only the
                            // message from the HTTP layer is forwarded.
                            mvpView.onError(er, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, TeacherResp.class,

                new Param("gs_id",gs_id),new Param("fc_name",fc_name),
                new Param("fc_matk",fc_matk),new Param("fc_state",fc_state)
        );


    }
}
