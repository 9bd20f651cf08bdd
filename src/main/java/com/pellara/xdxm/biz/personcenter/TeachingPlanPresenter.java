/*
 * Posts gs_id, num_id, num_jihua and type to the teaching-plan endpoint asynchronously and reports
 * the result to the attached IUserFamilyView. The method switches the view to loading and leaves
 * the rest to the callback. onCompleted hides the indicator, onSuccessful forwards a
 * TeachingPlanResp to onSuccess, and onFailure forwards the error message to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.TeachingPlanResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class TeachingPlanPresenter extends BasePresenter<IUserFamilyView> {
    public  void  getData(String gs_id, String num_id, String num_jihua, String type){
        // For example, gs_id "5", num_id "2", num_jihua "x" and type "1" log as
        // gs_id==5---num_id==2---num_jihua==x---type==1.
        EBLog.i("==","gs_id=="+gs_id+"---num_id=="+num_id+"---num_jihua=="
                +num_jihua+"---type=="+type);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The four parameters go out in argument order under their own names, and
        // TeachingPlanResp.class is passed so the response can be built as that type.
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Teaching_Plan, getName(), new ITRequestResult<TeachingPlanResp>(){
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
            public void onSuccessful(TeachingPlanResp entity) {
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
                    mvpView.onError(er, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, TeachingPlanResp.class,
                new Param("gs_id",gs_id),
                new Param("num_id",num_id),
                new Param("num_jihua",num_jihua),
                new Param("type",type)
        );


    }
}
