/*
 * Shows a web page in a WebView. It takes the URL from the "url" intent extra and a title code
 * from the "title" extra. JavaScript is enabled, and navigations stay inside the view through the
 * nested client. setHeader maps the code to a screen title. isNet only shows or hides the offline
 * layout and never reloads the page. The resume, pause and destroy lifecycle calls are forwarded
 * to the WebView.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

/**
 * 
 * @类描述：学弟网
 */
public class WebActivity extends BaseActivity implements IUserFamilyView {
	private WebView myWebView;

	private String linkurl = "";
	/**
	 * initViews replaces this with the "title" extra. It becomes null if the extra is absent,
	 * which setHeader then treats like any unknown code.
	 */
	private String tag="0";// 1:学弟学妹网2：隐私权协议 3：承若说明书

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		myWebView = findViewById(R.id.webview);
		linkurl = getIntent().getStringExtra("url");
		tag = getIntent().getStringExtra("title");
		// The client is set before loadUrl, so the first page's redirects and links are already
		// kept in this view.
		myWebView.setWebViewClient(new webViewClient());
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(linkurl);
		// The network check runs after loadUrl, so the page load is started whatever the network
		// state is.
		isNet();
	}

	private Button btn_refresh, btn_refresh_two;
	private RelativeLayout rlayout_net;

	// 检测是否有网络:----------------------star-----------------------------------
	public boolean isNet() {
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(WebActivity.this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(WebActivity.this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
		}

		return true;
	}

	// -----------------------end-----------------------------------------

	@Override
	public void initListeners() {

	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_refresh_two:
				try {
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:
				isNet();
				break;
			}
			// Runs after the switch for every click that passes the double-click filter.
			super.onClick(v);
		}
	}

	@Override
	public void setHeader() {
		// tag is read as it stands when this runs. It is "0" before initViews and the extra
		// afterwards. Any value other than "2" or "3", including null, gives the first title.
		super.setHeader();
		if ("1".equals(tag)) {
			title.setText("学弟学妹网");
		}else if ("2".equals(tag)) {
			title.setText("隐私权协议");
		}else if ("3".equals(tag)) {
			title.setText("承若说明书");
		}else{
			title.setText("学弟学妹网");
		}
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Every URL the page navigates to is loaded into the same view. Returning true tells the
	 * WebView the navigation is handled, so links do not open in another app.
	 */
	class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check covers lifecycle calls made before initViews has found the view.
		if (myWebView != null) {
			myWebView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (myWebView != null) {
			myWebView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myWebView != null) {
			// destroy is called after super.onDestroy. The view is not used again after this.
			myWebView.destroy();
		}
	}

	@Override
	public void clearEditContent() {

	}

}
