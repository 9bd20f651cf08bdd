/*
 * Posts a video's gs_id, size, width, height and duration to User_IfsUpVideo and forwards the
 * answer to the attached IUserFamilyView. The loading indicator is shown before the post and
 * hidden in onCompleted. An IfsUpVideoResp goes to onSuccess, and the error text goes to onError
 * with an empty second argument.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.IfsUpVideoResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 判断视频能否上传
 */
public class IfsUpVideoPresenter extends BasePresenter<IUserFamilyView> {
    /**
     * All five values arrive as strings, and no conversion or checking happens here. A caller
     * holding numbers must format them itself, for example a duration of 12 becomes "12".
     */
    public void getData(String gs_id,String size,String width,String height,String duration){
        EBLog.i("==","gs_id=="+gs_id+"size=="+size+"width=="+width+"height=="+height+"duration=="+duration);
        mvpView.showLoading();
        SecurityManager securityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The form keys match the parameter names one for one: gs_id, size, width, height,
        // duration.
        httpManager.requestAsyncPostByTag(URLUtil.User_IfsUpVideo, getName(),
                new ITRequestResult<IfsUpVideoResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        try {
                            // An exception from hideLoading is printed and swallowed, so the
                            // callback still returns normally.
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(IfsUpVideoResp result) {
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
                }, IfsUpVideoResp.class, new Param("gs_id",gs_id),new Param("size",size),new Param("width",width)
                ,new Param("height",height),new Param("duration",duration));


    }
}
