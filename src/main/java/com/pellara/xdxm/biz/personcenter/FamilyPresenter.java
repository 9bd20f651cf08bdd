/*
 * Posts a token and an od_id to URLUtil.User_Family and reports the FamilyResp or the error
 * message to an IUserFamilyView. family shows the loading indicator before it queues the
 * asynchronous request. The anonymous callback hides the indicator, forwards a parsed response to
 * onSuccess, and forwards a failure message to onError.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.FamilyResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *接单
 */

public class FamilyPresenter extends BasePresenter<IUserFamilyView>  {

	public void family(String tokens,String od_id) {
		// Only the token is masked. For tokens "abc" and od_id "7" the log reads
		// "token==***od_id==7", with no separator between the two.
		EBLog.i("==","token=="+(tokens == null ? "null" : "***")+"od_id=="+od_id);
		mvpView.showLoading();
		// 获取安全管理器
		SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

		// 正式发起请求
		OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		// The params are sent as "token", then "od_id", and FamilyResp.class is the type given to
		// onSuccessful.
		mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Family, getName(), new ITRequestResult<FamilyResp>() {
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
			public void onSuccessful(FamilyResp entity) {
				EBLog.i("333333","33333333333");
				try {
					// The response reaches the view without any field check, and an exception
					// thrown by the view is printed.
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
		}, FamilyResp.class, new Param("token", tokens),new Param("od_id", od_id)
		);

	}
}
