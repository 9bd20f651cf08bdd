/*
 * Submits a scheduling entry by posting row_gsid, row_num, row_date and remark to
 * URLUtil.User_Course_Scheduling_Add. This is the same URL that CourseSchedulingAddPresenter uses
 * with only its first two fields. put shows the loading indicator and queues the call. The
 * callback hides the indicator on completion and sends the CourseSchedulingAddResp or the error
 * message to the IUserFamilyView.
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
 *排课条件管理 提交
 */

public class CourseSchedulingAddPutPresenter extends BasePresenter<IUserFamilyView>  {

	/**
	 * tokens goes out as "row_gsid". The four params are sent in the order row_gsid, row_num,
	 * row_date, remark.
	 */
	public void put(String tokens,String row_num,String row_date,String remark) {
		// remark is sent with the request but not written to this log line.
		EBLog.i("==","---token=="+tokens+"---row_num=="+row_num+"---row_date=="+row_date);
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
					// The parsed response goes to the view without any check of its fields, unlike
					// FamilysPresenter, which tests a success value first.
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
		}, CourseSchedulingAddResp.class, new Param("row_gsid", tokens),new Param("row_num", row_num),new Param("row_date", row_date),new Param("remark", remark)
		);

	}
}
