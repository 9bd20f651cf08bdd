/*
 * Shows the video upload agreement text. onCreate attaches an UpVideoServicePresenter, and
 * initViews calls isNet. When the device is online, isNet posts message 1 to mHandler, which asks
 * the presenter for data. The presenter's answer comes back through onSuccess. That method takes
 * the agreement text of the first returned row, turns literal backslash-n sequences into line
 * breaks and shows it in tv_text. The refresh buttons in the network layout either rerun the check
 * or open Wi-Fi settings.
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
import com.pellara.xdxm.bean.home.UpVideoServiceResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.UpVideoServicePresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

/**
 * 
 * @类描述：视频上传协议
 */
public class UpVideoServiceActivity extends BaseActivity implements IUserFamilyView{

	private LinearLayout ll_back;
	private TextView tv_text,tv_title;

	private UpVideoServicePresenter mUserUpVideoServicePresenter;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_agreement);
		super.onCreate(savedInstanceState);
		// The inherited presenter field and the typed field point to the same instance. mHandler
		// uses the typed field to call getData.
		presenter = mUserUpVideoServicePresenter = new UpVideoServicePresenter();
		mUserUpVideoServicePresenter.attachView(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		tv_text = findViewById(R.id.tv_text);
		tv_title = findViewById(R.id.tv_title);
		ll_back = findViewById(R.id.ll_back);
		// isNet runs after tv_text is looked up, so the view exists before any response can reach
		// onSuccess.
		isNet();
	}
	
	private Button btn_refresh,btn_refresh_two;
	private RelativeLayout rlayout_net;
	//检测是否有网络:----------------------star-----------------------------------
	public boolean isNet(){
		rlayout_net=findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(UpVideoServiceActivity.this)) {
			ToastHelper.showToast(UpVideoServiceActivity.this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		}else {
			Message msg = new Message();
			msg.what=1;
			// mHandler is set by its field initializer when the activity is constructed, so it is
			// already non-null here.
			mHandler.sendMessage(msg);
		}
		return true;
	}
//-----------------------end-----------------------------------------
	@Override
	public void initListeners() {
		ll_back.setOnClickListener(this);
	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Clicks flagged by Utils.isFastDoubleClick are dropped entirely, including the call to
		// super.onClick below.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_refresh_two:
				try {
					// startActivity throws if no activity handles the Wi-Fi settings action. The
					// catch keeps that from ending the screen.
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
			// Runs after the switch, so the base class also sees every accepted click, including
			// those handled above.
			super.onClick(v);
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		tv_title.setText("视频上传协议");
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {
		// Other response types are ignored, and so is any success code other than "0". In those
		// cases tv_text keeps whatever it showed before.
		if (response instanceof UpVideoServiceResp) {
			EBLog.i("==", "tag==1111111");
			UpVideoServiceResp _response = (UpVideoServiceResp) response;
			if ("0".equals(_response.getSuccess())) {
				// Only the first row is used. It needs a non-empty rows list and a non-null,
				// non-empty agreement string, otherwise the failure text is shown.
				if(!_response.getEntities().getRows().isEmpty() && _response.getEntities().getRows().get(0).getXieyi() != null
						&& !"".equals(_response.getEntities().getRows().get(0).getXieyi())){
					String xieyi=_response.getEntities().getRows().get(0).getXieyi()+"";
					// The text holds the two characters backslash and n, not a real newline. For
					// example, "Rule 1\nRule 2" arriving that way is shown as two lines, split by
					// CR LF.
					if(xieyi.contains("\\n")){
						xieyi=xieyi.replace("\\n", "\r\n");
					}
					tv_text.setText(xieyi);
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
	/**
	 * Only what == 1 starts a load. If getData throws, the exception is printed and swallowed, and
	 * the text stays blank.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					mUserUpVideoServicePresenter.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};

}
