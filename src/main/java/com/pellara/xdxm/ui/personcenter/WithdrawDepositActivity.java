/*
 * Lets the user pick a withdrawal method. When the device is online, isNet calls getcontent, which
 * reads the "money" extra. Three layouts open WithdrawalWayActivity with a tag and the amount. The
 * WeChat layout runs a ShareSDK WeChat authorization first. If that succeeds, it opens
 * WithdrawDepositMoneyActivity with tag "2", the amount, and the openid and nickname from the
 * platform database. The screen finishes when a MessageEvent with id
 * "WithdrawDepositMoneyActivity" and a non-null obj arrives.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pellara.xdxm.R;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.HashMap;

/**
 * 
 * @类描述：提现页面
 */
public class WithdrawDepositActivity extends BaseActivity {

	private LinearLayout layout_one, layout_two,layout_three,layout_wx;
	private Bundle bundle;
	/**
	 * Stays "" until getcontent runs, and getcontent runs only when isNet finds a network. If the
	 * screen opens offline, the amount is missing from every choice until a refresh succeeds.
	 */
	private String money = "";
	private String qb_money="";
	private TextView tv_mess_one,tv_mess_two,tv_mess_three;
	private Bundle getbundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_deposit);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		layout_one = findViewById(R.id.layout_one);
		layout_two = findViewById(R.id.layout_two);
		layout_three = findViewById(R.id.layout_three);
		layout_wx = findViewById(R.id.layout_wx);
		tv_mess_one = findViewById(R.id.tv_mess_one);
		tv_mess_two = findViewById(R.id.tv_mess_two);
		tv_mess_three = findViewById(R.id.tv_mess_three);
		isNet();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			getcontent();
		}

		return true;
	}

	// -----------------------end-----------------------------------------

	public void getcontent() {
		// Intent.getStringExtra returns null when the extra is absent, so money can become null
		// here.
		money = this.getIntent().getStringExtra("money");
		EBLog.i("==", "money==" + money);
	}

	@Override
	public void initListeners() {
		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		layout_three.setOnClickListener(this);
		layout_wx.setOnClickListener(this);
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// The event only closes this screen when its id matches and obj is non-null. Any other
		// event is just passed to the base class.
		if ("WithdrawDepositMoneyActivity".equals(event.id)) {
			if (event.obj != null) {
				finish();
			}
		}
		// Runs even after finish has been called above.
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.layout_one:
				Intent intent = new Intent(WithdrawDepositActivity.this, WithdrawalWayActivity.class);
				// Tag "1" selects this method in WithdrawalWayActivity. The money value is passed
				// on exactly as read in getcontent.
				intent.putExtra("tag", "1");
				intent.putExtra("money", money);
				startActivity(intent);
				break;
			case R.id.layout_two:
				Intent intent02 = new Intent(WithdrawDepositActivity.this, WithdrawalWayActivity.class);
				// Sends the same extras as layout_three, with tag "3" and the same amount.
				intent02.putExtra("tag", "3");
				intent02.putExtra("money", money);
				startActivity(intent02);
				break;
			case R.id.layout_three:
				Intent intent03 = new Intent(WithdrawDepositActivity.this, WithdrawalWayActivity.class);
				intent03.putExtra("tag", "3");
				intent03.putExtra("money", money);
				startActivity(intent03);
				break;
			case R.id.layout_wx:
				try {
					// Exceptions thrown while starting the authorization are printed and
					// swallowed, so the user stays on this screen.
					authorize();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh_two:
				try {
					Intent _intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(_intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:
				isNet();
				break;
			}
			super.onClick(v);
		}
	}

	/**
	 * A stored valid WeChat authorization is removed first, so every tap asks for a fresh login.
	 * The listener is set before showUser, so the user-info result reaches onComplete.
	 */
	private void authorize() {
		Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		plat.SSOSetting(false);
		// 授权完成的回调
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				// Errors are only printed and logged. No message is shown and nothing is opened.
				t.printStackTrace();
				EBLog.i("==", "mess" + t.getMessage());
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				EBLog.i("==", "222");
				// Only a completed user-info action opens the next screen. Other completed actions
				// are ignored.
				if (action == Platform.ACTION_USER_INFOR) {
					PlatformDb platDB = platform.getDb();// 获取数平台数据DB
					EBLog.i("==", "openid==" + platDB.get("openid"));
					EBLog.i("==", "nickname==" + platDB.get("nickname"));
					Intent intent = new Intent(WithdrawDepositActivity.this, WithdrawDepositMoneyActivity.class);
					intent.putExtra("tag", "2");
					intent.putExtra("money", money);
					intent.putExtra("openid", platDB.get("openid"));
					// The openid and nickname are read from the platform database that the
					// authorization just filled, not from the res map.
					intent.putExtra("nickname", platDB.get("nickname"));
					startActivity(intent);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				// A cancelled login is only logged, and the user stays on this screen.
				EBLog.i("==", "333");
			}
		});
		plat.isClientValid();
		// Passing null requests the authorized user's own profile. That request is what produces
		// the ACTION_USER_INFOR callback handled above.
		plat.showUser(null);

	}

	@Override
	public void setHeader() {
		super.setHeader();
		// Sets the shared title view from the base class to the withdrawal-method heading.
		title.setText("提现方式");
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

}
