/*
 * Submits lesson-hour data by posting two strings to User_GiveLessons and reporting to the
 * attached IUserFamilyView. The loader is shown first and hidden in onCompleted. A GiveLessonsResp
 * goes to onSuccess, and error text goes to onError with an empty second argument.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.GiveLessonsResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 提交课时：thg_gsid 与 databasic
 */
public class GiveLessonsPresenter extends BasePresenter<IUserFamilyView> {
    public void getData(String tokens,String databasic){
        // The log labels the first value token, but it is sent under a different key below.
        EBLog.i("==","token=="+tokens+"----"+"databasic=="+databasic);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The tokens parameter travels under the form key thg_gsid, and databasic under its own
        // name. Renaming the Java parameter changes nothing on the wire, but editing either key
        // string changes what the server receives.
        httpManager.requestAsyncPostByTag(URLUtil.User_GiveLessons, getName(),
                new ITRequestResult<GiveLessonsResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // Exceptions from the view are printed rather than thrown back into the
                        // HTTP callback.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccessful(GiveLessonsResp result) {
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
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, GiveLessonsResp.class, new Param("thg_gsid",tokens),new Param("databasic",databasic));

    }
}
