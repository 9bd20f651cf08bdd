/*
 * Shows the service agreement text fetched by a presenter. onCreate sets the layout and calls
 * super, then creates ServiceAgreementPresenter, stores it in the inherited presenter field and
 * attaches this activity as its view. initViews calls isNet, which wires the two offline buttons
 * and, only when the network is up, posts message 1 to mHandler. The handler calls getData, and
 * the reply arrives in onSuccess, which writes the first row's text into tv_text.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.ServiceAgreementResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.ServiceAgreementPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

public class ServiceAgreementActivity extends BaseActivity implements IUserFamilyView {

	// 返回
	private LinearLayout ll_back;

	// 标题
	private TextView tv_title;

	private ServiceAgreementPresenter mUserServiceAgreementPresenter;
	private TextView tv_text;

	// 断网
	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_agreement);
		super.onCreate(savedInstanceState);
		presenter = mUserServiceAgreementPresenter = new ServiceAgreementPresenter();
		mUserServiceAgreementPresenter.attachView(this);
	}

	@Override
	public void initViews() {
		tv_text = findViewById(R.id.tv_text);
		tv_title = findViewById(R.id.tv_title);
		ll_back = findViewById(R.id.ll_back);
		
		isNet();
		
	}

	// 数据刷新
	public Handler mHandler = new Handler() {
		// Message 1 starts the agreement request. Sending it through the handler moves getData to
		// a later pass of the main looper instead of running it inside isNet. Other message codes
		// are ignored, and any exception from getData is only printed.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					mUserServiceAgreementPresenter.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	public boolean isNet() {

		// 断网
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		
		// When offline, only a long toast appears and no request is made. The online branch
		// returns true after queueing the request.
		if (!NetWorkState.netIsEnable(this)) {
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			return true;
		}
	}

	@Override
	public void initListeners() {
		// 返回
		ll_back.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Clicks rejected by Utils.isFastDoubleClick are dropped completely, including the
		// super.onClick call below.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;

			case R.id.btn_refresh_two:// 无网络
				// If no activity handles the Wi-Fi settings intent, the exception is only printed.
				try {
					Intent intent = new Intent(
							Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:// 无网络
				// Rechecks the network and, if it is up now, queues a fresh agreement request, so
				// a first load that failed offline can be retried.
				isNet();
				break;	
			default:
				break;
			}
			super.onClick(v);
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		tv_title.setText("用户协议");
	}
	
	@Override
	public void onError(String errorMsg, String code) {
		
	}

	@Override
	public void onSuccess(Object response) {
		if (response instanceof ServiceAgreementResp) {
			EBLog.i("==", "tag==" + "1111111");
			ServiceAgreementResp serviceAgreementResponse = (ServiceAgreementResp) response;
			// Only a success code of "0" changes the text; any other code leaves tv_text as it
			// was.
			if ("0".equals(serviceAgreementResponse.getSuccess())) {
				// No rows, a null text or an empty text show the failure message.
				if (!serviceAgreementResponse.getEntities().getRows().isEmpty() && serviceAgreementResponse.getEntities().getRows().get(0).getText() != null
						&& !"".equals(serviceAgreementResponse.getEntities().getRows().get(0).getText()+"")) {
					String content = serviceAgreementResponse.getEntities().getRows().get(0).getText()+"";
					// The server text may hold a literal backslash followed by n. Each such pair
					// becomes CR LF, so the text a\nb displays as two lines, "a" and "b".
					if(content.contains("\\n")){
						content=content.replace("\\n", "\r\n");
					}
					tv_text.setText(content);
				}else{
					tv_text.setText("加载失败！");
				}
			}
		}
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void clearEditContent() {
		
	}

	

}
