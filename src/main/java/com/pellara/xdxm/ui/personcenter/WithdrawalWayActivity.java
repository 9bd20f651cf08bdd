/*
 * Lets the user enter the account that a withdrawal is paid into, with `tag` 1 for one payout way
 * and `tag` 3 for a bank card, and forwards it to `WithdrawDepositMoneyActivity`. `initViews`
 * binds the views and runs `isNet`, which reads the intent and sets labels only when a network is
 * available. Tapping the bank row fills the bank list once and shows it in a full-screen popup;
 * picking an item stores its name in `info_bank` and its id in `code`. `getData` checks the fields
 * in a fixed order before starting the next screen, and a matching event bus message closes this
 * screen.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

public class WithdrawalWayActivity extends BaseActivity {

	private TextView tv_username,tv_account;
	private LinearLayout layout,layout_bank;
	private EditText et_username,et_account;
	
	private Button btn_next;
	
	/**
	 * Filled from the edit texts each time `getData` runs; an empty string means the field was
	 * left blank.
	 */
	private String username="",account="";
	private String money="";
	/**
	 * Stays 0 until `getcontent` parses the intent's "tag" extra; only 1 and 3 change the labels
	 * and the validation messages.
	 */
	private int tag=0;
	private Bundle getbundle=new Bundle();
	
	private ArrayList<PersonalSexResp> list_bank = new ArrayList<PersonalSexResp>();
	private PersonalSexResp resp;
	
	private TextView tv_bank;
	private RersonalPopGroupAdapter groupAdapterEducation;
	
	private RelativeLayout rlayout_net;
	private Button btn_refresh,btn_refresh_two;//网络刷新
	
	private View view;
	private ListView lv_group;
	private PopupWindow popupWindow;
	private int heightScreen;
	private int widthScreen;
	/**
	 * Set to 1 after the first pick so later openings of the popup keep the existing list and its
	 * selection marks instead of rebuilding them.
	 */
	private int bankSelected=0;
	/**
	 * 0 makes `showWindow` inflate a new popup view; the bank-row click resets it to 0 before
	 * every showing.
	 */
	private int popupCreated=0;
	private Bundle bundle;

	
	/**
	 * An empty `code` is how `getData` knows that no bank was chosen; a pick sets it to the chosen
	 * item's id as text.
	 */
	private String code="",info_bank="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before `super.onCreate` is called.
		setContentView(R.layout.activity_withdrawal_way);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen = EBApplication.metrics.widthPixels;
		
		title=findViewById(R.id.tv_title);
		layout=findViewById(R.id.layout);
		layout_bank=findViewById(R.id.layout_bank);
		tv_bank=findViewById(R.id.tv_bank);
		btn_next=findViewById(R.id.btn_next);
		tv_username=findViewById(R.id.tv_username);
		tv_account=findViewById(R.id.tv_account);
		
		et_username=findViewById(R.id.et_username);
		et_account=findViewById(R.id.et_account);
		
		isNet();
	}

	/**
	 * Rebinds the refresh buttons on every call, so the refresh button can call this again safely.
	 * Offline, it shows the network overlay and skips `getcontent`, so the labels stay at their
	 * layout defaults until a later refresh succeeds.
	 */
	public boolean isNet() {
		boolean isNet;
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			isNet = false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			getcontent();
			isNet = true;
		}
		return isNet;
	}

	

	/**
	 * The intent must carry "tag" as a decimal string, because `Integer.parseInt` throws
	 * otherwise. A tag other than 1 or 3 leaves the layout's labels and bank row untouched.
	 */
	public void getcontent(){
		money=getIntent().getStringExtra("money");
		tag=Integer.parseInt(getIntent().getStringExtra("tag"));
		if(1==tag){
			layout_bank.setVisibility(View.GONE);
			title.setText("支付宝");
			tv_username.setText("支付宝户名");
			tv_account.setText("支付宝账号");
			et_username.setHint("请输入支付宝户名");
			et_account.setHint("请输入支付宝账号");
		}else if(3==tag){
			layout_bank.setVisibility(View.VISIBLE);
			title.setText("银行卡");
			tv_username.setText("银行卡户名");
			tv_account.setText("银行卡账号");
			et_username.setHint("请输入银行卡户名");
			et_account.setHint("请输入银行卡账号");
		}
	}
	
	
	@Override
	public void initListeners() {
		btn_next.setOnClickListener(this);
		layout.setOnClickListener(this);
		layout_bank.setOnClickListener(this);
	}

	@Override
	public void initData() {
		
	}
	
	
	@Override
	public void onEventMainThread(MessageEvent event) {
		// Only an event with this id and a non-null payload closes the screen; the event is still
		// passed on to the base class in every case.
		if("WithdrawDepositMoneyActivity".equals(event.id)){
			if(event.obj!=null){
				finish();
			}
		}
		super.onEventMainThread(event);
	}
	
	/**
	 * Checks run in order and stop at the first failure. For example, with tag 3 and no bank
	 * picked, `code` is "" and the bank toast shows even if both fields are blank. Only the empty
	 * string counts as missing, so whitespace passes. For a tag other than 1 or 3, a blank field
	 * fails silently with no toast.
	 */
	private void getData(){
		username=et_username.getText().toString();
		account=et_account.getText().toString();
		EBLog.i("==", "username=="+username+"-----account=="+account);
		EBLog.i("==", "a=="+tag);
		if(3==tag&&"".equals(code)){
			showToast("请选择提现银行");
		}else if("".equals(username)){
			if(1==tag){
				showToast("请输入支付宝账户");
			}else if(3==tag){
				showToast("请输入银行卡账户");
			}
			
		}else if("".equals(account)){
			if(1==tag){
				showToast("请输入支付宝账号");
			}else if(3==tag){
				showToast("请输入银行卡账号");
			}
			
		}else{
			Intent intent=new Intent(this, WithdrawDepositMoneyActivity.class);
			// Only the bank-card way sends the bank id; the tag goes as a string, matching how
			// this screen itself reads "tag".
			if(3==tag){
				intent.putExtra("code", code);
			}
			intent.putExtra("tag", tag+"");
			intent.putExtra("username", username);
			intent.putExtra("account", account);
			intent.putExtra("money", money);
			startActivity(intent);
			EBLog.i("==", "a=="+tag);
		}
	}

	@Override
	public void onClick(View v) {
		// The whole switch, including the base class's `onClick`, is skipped when `Utils` reports
		// a rapid repeat tap.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_next:
				// Hides the keyboard before validating, so a toast or the next screen is not
				// covered.
				getInput(v);
				getData();
				break;
			case R.id.layout:
				getInput(v);
				break;
			case R.id.layout_bank:
				getInput(v);
				// Forces `showWindow` to inflate a fresh popup view each time the bank row is
				// tapped.
				popupCreated=0;
				if(bankSelected == 0){
					getDataBank();
				}
				// Argument 2 selects the `pop_lisi_retsonal` layout and 8 selects the bank
				// handling inside `showWindow`.
				showWindow(layout_bank, list_bank, 2, 8);
				break;
			case R.id.btn_refresh_two:
				try { 
					Intent intent = new Intent( 
					Settings.ACTION_WIFI_SETTINGS); 
					startActivity(intent); 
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
	 * Clears the list first so repeated calls do not duplicate entries, then appends 17 fixed
	 * entries in loop order, each with `isf` 0, meaning not selected. The list position is not the
	 * id: position 0 has id 1002.
	 */
	private void getDataBank(){
		list_bank.clear();
		for(int i=0;i<17;i++){
			if (i==0) {
				resp=new PersonalSexResp();
				resp.setObjName("工商银行");
				resp.setObjId(1002);
				resp.setIsf(0);
				list_bank.add(resp);
			}
			if (1==i) {
				resp=new PersonalSexResp();
				resp.setObjName("农业银行");
				resp.setObjId(1005);
				resp.setIsf(0);				
				list_bank.add(resp);
			} 
			if (2==i) {
				resp=new PersonalSexResp();
				resp.setObjName("中国银行");
				resp.setObjId(1026);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (3==i) {
				resp=new PersonalSexResp();
				resp.setObjName("建设银行");
				resp.setObjId(1003);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (4==i) {
				resp=new PersonalSexResp();
				resp.setObjName("招商银行");
				resp.setObjId(1001);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (5==i) {
				resp=new PersonalSexResp();
				resp.setObjName("邮储银行");
				resp.setObjId(1066);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (6==i) {
				resp=new PersonalSexResp();
				resp.setObjName("交通银行");
				resp.setObjId(1020);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (7==i) {
				resp=new PersonalSexResp();
				resp.setObjName("浦发银行");
				resp.setObjId(1004);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (8==i) {
				resp=new PersonalSexResp();
				resp.setObjName("民生银行");
				resp.setObjId(1006);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (9==i) {
				resp=new PersonalSexResp();
				resp.setObjName("兴业银行");
				resp.setObjId(1009);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (10==i) {
				resp=new PersonalSexResp();
				resp.setObjName("平安银行");
				resp.setObjId(1010);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (11==i) {
				resp=new PersonalSexResp();
				resp.setObjName("中信银行");
				resp.setObjId(1021);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (12==i) {
				resp=new PersonalSexResp();
				resp.setObjName("华夏银行");
				resp.setObjId(1025);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (13==i) {
				resp=new PersonalSexResp();
				resp.setObjName("广发银行");
				resp.setObjId(1027);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (14==i) {
				resp=new PersonalSexResp();
				resp.setObjName("光大银行");
				resp.setObjId(1022);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (15==i) {
				resp=new PersonalSexResp();
				resp.setObjName("北京银行");
				resp.setObjId(1032);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
			if (16==i) {
				resp=new PersonalSexResp();
				resp.setObjName("宁波银行");
				resp.setObjId(1056);
				resp.setIsf(0);				
				list_bank.add(resp);
			}
		}
	}
	
	

	@Override
	public void setHeader() {
		super.setHeader();
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void onSuccess(Object response) {
		
	}

	@Override
	public void onError(String errorMsg, String code) {
		
	}
	private void getInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	
	/**
	 * `newViews` chooses the popup layout; any value other than 1 or 2 leaves `view` as before.
	 * `isf` 8 attaches a new adapter over `groupsTwo` and turns on bank-specific handling of the
	 * item click.
	 */
	private void showWindow(View parent,
			final ArrayList<PersonalSexResp> groupsTwo, int newViews, final int isf) {
		getInput(parent);
		EBLog.i("==", "c=="+popupCreated+"-----isf=="+isf);
		if (popupCreated == 0) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (1 == newViews) {
				view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);
			} else if (2 == newViews) {
				view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			}
			lv_group = view.findViewById(R.id.lvGroup);
			// The popup is sized to the full screen metrics read in `initViews`.
			popupWindow = new PopupWindow(view, widthScreen, heightScreen);
			popupCreated = 1;
		}
		if (8 == isf) {
			groupAdapterEducation = new RersonalPopGroupAdapter(this,groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		} 
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so touches outside the list
		// can dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// The listener is replaced on every showing and captures this call's `groupsTwo` and
		// `isf`.
		lv_group.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView,
					int position, long id) {
				EBLog.i("11111", "groupsTwo=="+groupsTwo.get(position).getObjName());
				// Leaves exactly one item marked: the tapped position gets `isf` 1 and all others
				// 0, so the adapter can highlight only the current pick.
				for(int i=0;i<groupsTwo.size();i++){
					
					if(i==position){
						groupsTwo.get(position).setIsf(1);
					}else{
						groupsTwo.get(i).setIsf(0);
					}
				}
		if (8 == isf) {
					bankSelected=1;
					groupAdapterEducation.update(groupsTwo);
					info_bank = groupsTwo.get(position).getObjName();
					// The id is stored as text, so picking position 3 gives `code` "1003", which
					// `getData` later sends as the "code" extra.
					code =groupsTwo.get(position).getObjId()+"";
					tv_bank.setText(info_bank);
					EBLog.i("==", "code=="+code);
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}
	
	
}
