/*
 * Requests course-scheduling data for one row by posting row_gsid and row_num to
 * URLUtil.User_Course_Scheduling_Add, and passes the result to an IUserFamilyView.
 * CourseSchedulingAddPutPresenter uses the same URL and the same CourseSchedulingAddResp type but
 * sends two more fields. The loading indicator is shown before the call and hidden from
 * onCompleted.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.CourseSchedulingAddResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *排课管理新增
 */

public class CourseSchedulingAddPresenter extends BasePresenter<IUserFamilyView>  {
	/**
	 * tokens is sent under the key "row_gsid", not "token". Both arguments are forwarded
	 * unchanged, so null values reach Param as given.
	 */
	public void get(String tokens,String row_num) {
		EBLog.i("==","row_gsid=="+tokens+"----row_num=="+row_num);
		// The indicator is raised before the request is queued and is lowered only from
		// onCompleted.
		mvpView.showLoading();
		OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Course_Scheduling_Add, getName(), new ITRequestResult<CourseSchedulingAddResp>() {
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
			public void onSuccessful(CourseSchedulingAddResp entity) {
				EBLog.i("333333","33333333333");
				try {
					mvpView.onSuccess(entity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				try {
					// The failure message is forwarded as is, with an empty code.
					mvpView.onError(errorMsg, "");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, CourseSchedulingAddResp.class, new Param("row_gsid", tokens),new Param("row_num", row_num)
		);
	}
}
