/*
 * Posts a course id (new_id) and a token to URLUtil.User_Courses_Out and reports the
 * CoursesOutResp or the failure to an IUserFamilyView. getData shows the loading indicator and
 * then queues the asynchronous request through the OkHttpManager from BridgeFactory. The callback
 * hides the indicator in onCompleted, forwards the response in onSuccessful, and forwards the
 * message in onFailure. Each callback writes a log line before it calls the view.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.CoursesOutResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *删除课程
 */

public class CoursesOutPresenter extends BasePresenter<IUserFamilyView>  {

    public void getData(String new_id,String token) {
        // new_id is logged in full, while the token is reduced to "***", or to "null" when it is
        // absent.
        EBLog.i("==","new_id=="+new_id+"   token=="+(token == null ? "null" : "***"));
        mvpView.showLoading();
        // 获取安全管理器
        SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        // 正式发起请求
        OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The params are sent in the order new_id, then token, and CoursesOutResp.class is the
        // type given to onSuccessful.
        mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Courses_Out, getName(), new ITRequestResult<CoursesOutResp>() {
            @Override
            public void onCompleted() {
                EBLog.i("==","请求开始");
                try {
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccessful(CoursesOutResp entity) {
                EBLog.i("==","请求成功");
                try {
                    // No field of CoursesOutResp is checked before it is passed on, so any
                    // response that parses reaches the view as a success.
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                // The failure is logged before the view is told, so the entry is written even if
                // onError then throws.
                EBLog.i("==","请求失败");
                try {
                    mvpView.onError(errorMsg, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, CoursesOutResp.class, new Param("new_id", new_id),new Param("token", token)
        );
    }
}
