/*
 * FragmentActivity base for screens without sliding. In onCreate it removes the title bar, creates
 * the wait dialog and helper, and registers one static network-state watcher. sendRequest adds
 * version fields to each POST made through SGHttpClient. Success goes to onFinishRequest(content,
 * url), while failure dismisses the dialog and goes to onError, and subclasses override both. On
 * destroy it removes itself from the application's activity record, detaches any presenter, and
 * cancels HTTP requests under its class name.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.ui.base.PresentationLayerFuncHelper;
import com.pellara.xdxm.util.http.BaseRequest;
import com.pellara.xdxm.util.http.CallBack;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.http.NetWrokisAvailableListener;
import com.pellara.xdxm.util.http.SGHttpClient;
import com.pellara.xdxm.util.other.Contanls;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.SystemUtils;
import com.pellara.xdxm.util.update.AppManager;

/**
 * 没有侧滑的activity的基类
 */
public class BaseActivityNoSliding extends FragmentActivity implements View.OnClickListener, Contanls {

	/**
	 * Public and set by subclasses; it is detached on destroy only when non-null.
	 */
	public BasePresenter presenter;
	protected DialogView dialogView;
	private PresentationLayerFuncHelper presentationLayerFuncHelper;
	protected boolean netWorkChangedFlag = false;
	protected Context context = this;
	/**
	 * Shared by all instances and created by the first one to reach onCreate. Its listener
	 * captures that first instance, so later activities' isAvailable and isUnAvailable are never
	 * called by it.
	 */
	private static NetWorkState netWorkState;
	private String LogTAG = "BaseActivityNoSliding";
	private AlertDialog dialog1;
	private boolean isfail;
	/**
	 * The runtime subclass's simple name; onDestroy passes it to cancelActivityRequest to pick
	 * which requests to cancel.
	 */
	public final String TAG=getClass().getSimpleName();

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android accepts window feature requests only before content is added, so this must come
		// before any setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogView = new DialogView(this);

		presentationLayerFuncHelper =new PresentationLayerFuncHelper(this);

		if (netWorkState == null) {
			netWorkState = new NetWorkState(this);
			netWorkState.setNetWrokisAvailableListener(new NetWrokisAvailableListener() {

				@Override
				public void isUnAvailable() {
					BaseActivityNoSliding.this.isUnAvailable();
				}

				@Override
				public void isAvailable() {
					BaseActivityNoSliding.this.isAvailable();
				}
			});
		}
	}



	@Override
	protected void onDestroy() {
		// The screen is unregistered and its presenter detached before its requests are cancelled,
		// so the presenter is gone before cancellation takes effect.
		EBApplication.ebApplication.deleteActivity(this);
		if (presenter != null) {
			presenter.detachView(this);
		}
		//页面销毁时,暂停该页面所有请求
		OkHttpManager httpManager=BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
		httpManager.cancelActivityRequest(TAG);
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	/**
	 * Shows a long toast saying the server can't be reached. Given the static watcher, only the
	 * first instance receives this call.
	 */
	public void isUnAvailable(){

		Toast.makeText(BaseActivityNoSliding.this, "无法连接到服务器,请检查网络", Toast.LENGTH_LONG).show();

	}

	public void isAvailable(){

	}

	protected void initViews() {
	}

	protected void registerListeners() {
	}

	protected void sendRequest(String url, BaseRequest baseRequest) {
		// The two-argument form always shows the loading dialog.
		boolean isdialog = true;
		sendRequest(url, baseRequest, isdialog);
	}

	protected void sendRequest(String url, BaseRequest baseRequest, boolean isdialog) {
		if (isdialog) {
			sendRequest(url, baseRequest, dialogView);
		} else {
			DialogView dialogViews = null;
			// Passing null shows no dialog and leaves the stored dialogView as it was.
			sendRequest(url, baseRequest, dialogViews);
		}
	}

	public void sendRequest(final String url, BaseRequest baseRequest, DialogView dialogview) {

		// A non-null dialog replaces the field, so later dismissals act on the dialog given here.
		if (dialogview != null) {
			dialogView = dialogview;
			onStartLoadingDialog();
		}
		isfail = false;
		// Every request sent this way gets appversion, systemversion and apiversion entries before
		// it is posted.
		baseRequest.put("appversion", AppManager.getVersionName(context));
		baseRequest.put("systemversion", SystemUtils.getSystemVersion());
		baseRequest.put("apiversion", SystemUtils.getAPIVersion());
		SGHttpClient sClient = new SGHttpClient(context);
		sClient.doPost(url, baseRequest, new CallBack() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);

				// The default onFinishRequest dismisses the dialog. A subclass override that skips
				// super leaves the dialog showing.
				BaseActivityNoSliding.this.onFinishRequest(content, url);

				isfail = false;

			}

			@Override
			public void onFail(String error) {
				super.onFail(error);
				Log.e("" + LogTAG, error);
				// Dismisses whatever dialog the field holds, even for a request sent without one;
				// that is the dialog made in onCreate or the last one passed in.
				BaseActivityNoSliding.this.dialogView.dimissWaitDialog();
				BaseActivityNoSliding.this.onError(error);
			}

		});
	}

	/**
	 * Bare variant: no dialog, no version fields, and no routing to onFinishRequest or onError,
	 * because the caller's CallBack handles everything.
	 */
	public void sendRequest(String url, BaseRequest baseRequest, CallBack callBack) {
		SGHttpClient sClient = new SGHttpClient(context);
		sClient.doPost(url, baseRequest, callBack);
	}

	protected void onFinishRequest(String content, String url) {
		dialogView.dimissWaitDialog();
	}

	protected void onError(String error) {
	}

	@Override
	public void onClick(View v) {

	}



	/**
	 * Dismisses any open wait dialog before showing it again, so back-to-back requests do not
	 * stack two dialogs.
	 */
	protected void onStartLoadingDialog() {
		if (dialogView != null) {
			dialogView.dimissWaitDialog();
			dialogView.showWaitProgerssDialog(true);

		}
	}


}
