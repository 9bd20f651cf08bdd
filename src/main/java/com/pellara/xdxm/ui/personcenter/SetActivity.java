/*
 * Settings screen offering password change, an about page and logout. The logout button posts
 * message 1 to mHandler, and the handler sends putData with element 3 of SaveData.getData. On
 * success code "0", onSuccess posts a MessageEvent, logs out of JMessageClient and overwrites the
 * saved fields with empty strings. It then clears the JPush alias, opens LoginActivity and
 * finishes. Any other code shows the server's message. Unlike the other screens here, isNet only
 * toggles the offline panel and requests nothing.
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
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.EmptyResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.SetPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class SetActivity extends BaseActivity implements IUserFamilyView {

	// 退出
	private Button btn_out;
	
	// 修改密码
	private LinearLayout layout_set_one;
	// 关于我们
	private LinearLayout layout_set_two;

	// 断网
	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	private SetPresenter mUserSetPresenterr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set);
		super.onCreate(savedInstanceState);
		presenter = mUserSetPresenterr = new SetPresenter();
		mUserSetPresenterr.attachView(this);
	}

	@Override
	public void initViews() {
		btn_out = findViewById(R.id.btn_out);
		layout_set_one = findViewById(R.id.layout_set_one);
		layout_set_two = findViewById(R.id.layout_set_two);

		isNet();

	}

	// 数据刷新
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					EBLog.i("==",
							"用户标识=="
									+ SaveData.getData(SetActivity.this)[3]
											.toString());
					// SaveData.getData is read twice, once for the log and once for the request.
					// If element 3 is missing or null, the exception is only printed and no logout
					// request is sent.
					mUserSetPresenterr.putData(SaveData.getData(SetActivity.this)[3]
							.toString());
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

		// The offline panel is shown when there is no network and hidden otherwise, so pressing
		// refresh after reconnecting hides it.
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			return true;
		}
	}

	@Override
	public void initListeners() {
		btn_out.setOnClickListener(this);
		layout_set_one.setOnClickListener(this);
		layout_set_two.setOnClickListener(this);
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
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.layout_set_one:// 修改密码
				Bundle bundle = new Bundle();
				bundle.putString("2", "2");
				startActivity(ForgetrActivity.class, bundle);
				break;
			case R.id.layout_set_two:// 关于我们
				startActivity(AboutUsActivity.class, null);
				break;
			case R.id.btn_out:// 登出
				Message message = new Message();
				message.what = 1;
				// Logout goes through the handler like the other screens' requests; the session is
				// cleared only later, in onSuccess, after the server accepts it.
				mHandler.sendMessage(message);
				break;

			case R.id.btn_refresh_two:// 无网络
				try {
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:// 无网络
				isNet();
				break;

			default:
				break;
			}
			// super.onClick runs after the local switch for every click that passes the
			// double-click filter.
			super.onClick(v);
		}
	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("设置");
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void onSuccess(Object response) {
		if (response instanceof EmptyResp) {
			EBLog.i("tag==", "tag==" + "1111111");
			EmptyResp emptyResponse = (EmptyResp) response;

			if ("0".equals(emptyResponse.getSuccess())) {
				EBLog.i("tag==", "tag==" + "1111111");

				// Subscribers receive sender "SetActivity" with value "1" before the local session
				// data is cleared.
				EventBus.getDefault().post(
						new MessageEvent("SetActivity", "1"));

				JMessageClient.logout();

				// Nine empty strings overwrite every field this saveData call takes.
				SaveData.saveData(this, "", "", "", "", "", "", "", "",
						"");

				// 清除极光推送别名
				try {
					// The alias result arrives later through gotResult and is only logged. Code 0
					// logs success, 6002 logs its own message, and any other code logs a generic
					// failure. Logout continues without waiting, and an exception from the call is
					// printed and ignored.
					JPushInterface.setAliasAndTags(getApplicationContext(), "",
							null, new TagAliasCallback() {

								@Override
								public void gotResult(int code, String alias,
										Set<String> tags) {
									if (code == 0) {
										EBLog.i("==", "极光推送别名设置成功");
									} else if (6002 == code) {
										EBLog.i("==",
												"极光推送别名设置失败，60秒后重试");

									} else {
										EBLog.i("==", "极光推送设置失败");
									}
								}
							});
				} catch(Exception e){
					e.printStackTrace();
				}

				// LoginActivity is started before this activity finishes, and the toast is
				// requested after finish.
				startActivity(LoginActivity.class, null);
				finish();
				showToast("退出成功");

			} else {
				// A failure code leaves the saved data and chat session untouched and shows the
				// server's message text.
				EBLog.i("tag==", "tag==" + "22222222");
				showToast(emptyResponse.getMessage());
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
