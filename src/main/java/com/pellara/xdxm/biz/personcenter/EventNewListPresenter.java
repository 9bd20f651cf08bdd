/*
 * Posts a userId to URLUtil.User_Event_New_List and passes the EventNewListResp or the error
 * message to an IUserFamilyView. getData raises the loading indicator and queues the request. The
 * callback lowers the indicator in onCompleted and routes success and failure to onSuccess and
 * onError, each inside a try/catch.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.EventNewListResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *教师邀请列表
 */
public class EventNewListPresenter extends BasePresenter<IUserFamilyView>  {

	/**
	 * userId is sent under the key "userId" and is logged unmasked.
	 */
	public void getData(String userId) {
		EBLog.i("==","userId=="+userId);
		mvpView.showLoading();

		// 正式发起请求
		OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		// getName() is the request tag, and EventNewListResp.class is the type handed to
		// onSuccessful.
		mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Event_New_List, getName(), new ITRequestResult<EventNewListResp>() {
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
			public void onSuccessful(EventNewListResp entity) {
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
					// The failure path supplies only a message, so the code is "".
					mvpView.onError(errorMsg, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, EventNewListResp.class, new Param("userId", userId)
		);
	}
}
