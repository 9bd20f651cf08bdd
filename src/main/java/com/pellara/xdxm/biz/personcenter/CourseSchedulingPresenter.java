/*
 * Loads the scheduling list by posting num_gsid and a fixed remark to
 * URLUtil.User_Course_Scheduling, and passes the CourseSchedulingResp or the error message to an
 * IUserFamilyView. get shows the loading indicator, and onCompleted hides it. Each view call in
 * the callback is guarded by its own try/catch.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.CourseSchedulingResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *排课管理列表
 */

public class CourseSchedulingPresenter extends BasePresenter<IUserFamilyView>  {
	/**
	 * The caller supplies only num_gsid, through the tokens argument. remark is always sent as
	 * "1", so this presenter never asks for any other remark value.
	 */
	public void get(String tokens) {
		EBLog.i("==","token=="+tokens);
		mvpView.showLoading();

		// 正式发起请求
		OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		// getName() tags the request, and CourseSchedulingResp.class is the type handed to
		// onSuccessful.
		mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Course_Scheduling, getName(), new ITRequestResult<CourseSchedulingResp>() {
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
			public void onSuccessful(CourseSchedulingResp entity) {
				EBLog.i("333333","33333333333");
				try {
					// An exception thrown by the view's onSuccess is printed here and goes no
					// further.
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
		}, CourseSchedulingResp.class, new Param("num_gsid", tokens), new Param("remark", "1")
		);
	}
}
