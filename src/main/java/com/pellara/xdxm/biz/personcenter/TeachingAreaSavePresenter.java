/*
 * Posts gs_id, shi_name and qu_name to the teaching-area save endpoint asynchronously and reports
 * the outcome to the attached IUserFamilyView. getData puts the view into its loading state and
 * starts the request with a getName() tag. The callback takes over from there: onCompleted hides
 * loading, onSuccessful forwards a TeachingAreaSaveResp, and onFailure forwards the error text
 * with an empty second argument.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.TeachingAreaSaveResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class TeachingAreaSavePresenter extends BasePresenter<IUserFamilyView> {
    public  void  getData(String gs_id,String shi_name,String qu_name){
        EBLog.i("==","gs_id=="+gs_id+"---shi_name=="+shi_name+"---qu_name=="+qu_name);
        // The loading state set here is cleared only by onCompleted below; nothing in this method
        // clears it directly.
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Teaching_Area_Save, getName(), new ITRequestResult<TeachingAreaSaveResp>(){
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
            public void onSuccessful(TeachingAreaSaveResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    // A parsed TeachingAreaSaveResp reaches the view through onSuccess; any
                    // exception the view throws is printed and swallowed.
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

        }, TeachingAreaSaveResp.class,
                new Param("gs_id",gs_id),
                new Param("shi_name",shi_name),
                new Param("qu_name",qu_name)
        );


    }
}
