/*
 * Posts a code to URLUtil.User_Forgetr. Success is decided by the response's success field, not
 * only by whether the request completed: "0" goes to onSuccess, and any other value goes to
 * onError with the server's message. forgetr shows the loading indicator first, and onCompleted
 * hides it. Transport failures also go to onError, with an empty code.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.ForgetrResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 *忘记密碼
 */

public class FamilysPresenter extends BasePresenter<IUserFamilyView>  {
	public void forgetr(String code) {
		// The code is masked in the log as "***", or as "null" when it is absent.
		EBLog.i("RegisterPresenter","```code=="+(code == null ? "null" : "***"));
		mvpView.showLoading();
		// 获取安全管理器
		SecurityManager mSecurityManager = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

		// 正式发起请求
		OkHttpManager mOkHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		mOkHttpManager.requestAsyncPostByTag(URLUtil.User_Forgetr, getName(), new ITRequestResult<ForgetrResp>() {
			@Override
			public void onCompleted() {
				try {
					mvpView.hideLoading();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This log line is written after the hide attempt, whether or not hideLoading
				// threw.
				EBLog.i("Request","111111111111111111111");
			}

			@Override
			public void onSuccessful(ForgetrResp entity) {
				EBLog.i("Request","22222222222222222222222");
				EBLog.i("entity.getSuccess==",entity.getSuccess());
				// "0".equals(...) tolerates null, so a success value of "0" calls onSuccess, while
				// "1", "" or null take the error branch. The entity itself is dereferenced with no
				// null check.
				if ("0".equals(entity.getSuccess())){
					// Neither view call in onSuccessful is wrapped in try/catch, so an exception
					// thrown here is not caught in this method, unlike onCompleted and onFailure.
					mvpView.onSuccess(entity);
					EBLog.i("Request","成功");
				}else {
					EBLog.i("Request","失败");
					// entity.getMessage() becomes the error text, and the code stays "".
					mvpView.onError(entity.getMessage(), "");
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
		}, ForgetrResp.class, new Param("code", code)
		);

	}
}
