/*
 * Collects a feedback text for a class and submits it. initViews calls isNet, which either shows
 * the offline layout or reads ids and an existing text from the starting Intent and prefills the
 * edit box. Submitting cleans and checks the text, then posts message 1, so the presenter sends
 * the fourth SaveData entry, fk_id, fk_zjid and the text. A successful reply posts a MessageEvent
 * on EventBus and closes the screen.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingIndividualResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingIndividualPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

/**
 * 
 * 课堂反馈
 * */
public class TeachingIndividualActivity extends BaseActivity implements IUserFamilyView {

    // 定义类
	private TeachingIndividualPresenter mUserTeachingIndividualPresenter;
	private EditText et_personal;
	private Button btn_regist;
	private RelativeLayout rlayout_net;//断网页面
	private Button btn_refresh,btn_refresh_two;//刷新用
	private LinearLayout ll_back;
	private String row_id = "";
	private String row_laoshi = "";

	private Bundle getbundle = new Bundle();
	/**
	 * fk_id, fk_laoshi, fk_jiaozhang and fk_zjid are filled from the starting Intent by
	 * getcontent, which runs only when the network check passes; until then they stay empty
	 * strings.
	 */
	private String fk_pingfen = "";
	private String fk_laoshi = "";
	private String fk_jiaozhang = "";
	private String fk_id = "";
	private String fk_zjid = "";
	private String fk_money = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The layout is set before BaseActivity.onCreate so it is already in place for the base
    	// class.
    	setContentView(R.layout.activity_teaching_individual);//课堂反馈
        super.onCreate(savedInstanceState);
        //课堂反馈实例化
 		presenter = mUserTeachingIndividualPresenter = new TeachingIndividualPresenter();
 		mUserTeachingIndividualPresenter.attachView(this);
    }
	
    @Override
    public void initViews() {
    	ll_back = findViewById(R.id.ll_back);
    	btn_regist = findViewById(R.id.btn_regist);
    	et_personal = findViewById(R.id.et_personal);
		//判断是否有网
        isNet();
    }
    
    /**
     * 网络判断
     * */
    public boolean isNet() {
    	boolean net = true;
    	rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
    	// Offline, the Intent extras are left unread. Pressing refresh calls this method again and
    	// reads them once the network is back.
    	if (!NetWorkState.netIsEnable(this)) {// 判断是否有网
    		rlayout_net.setVisibility(View.VISIBLE);
    		net = false;
    		ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
    		return net;
    	} else {
    		rlayout_net.setVisibility(View.GONE);
    		getcontent();
    	}
    	return net;
    }
    //获取上个页面传递的数据
    public void getcontent(){
	    // getStringExtra returns null for a missing extra, so these fields can become null. A null
	    // fk_laoshi passes the check below and goes to setText, which shows empty text for null.
	    fk_id = getIntent().getStringExtra("fk_id");
	    fk_laoshi = getIntent().getStringExtra("fk_laoshi");
	    fk_jiaozhang = getIntent().getStringExtra("fk_jiaozhang");
	    fk_zjid = getIntent().getStringExtra("fk_zjid");
	    EBLog.i("==", "fk_id=="+fk_id+"fk_zjid=="+fk_zjid+
	    		"fk_pingfen=="+fk_pingfen+
	    		"fk_jiazhang=="+ 
	    		fk_jiaozhang);
	    if(!"".equals(fk_laoshi)){
	    	et_personal.setText(fk_laoshi);
	    }else{
	    	et_personal.setText("");
	    }
    }

    @Override
    public void initListeners() {
    	//返回
    	ll_back.setOnClickListener(this);
    	btn_regist.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

    }

    @Override
    public void onClick(View v) {
    	 // Rapid repeat clicks are dropped, including the super.onClick call.
    	 if (!Utils.isFastDoubleClick()) {
    		 //避免重复点击，耗对象 为view
             switch (v.getId()) {
             //返回 
             case R.id.ll_back:
            	// Back in the header hides the soft keyboard first, using the clicked view's
            	// window token.
            	InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            	if (imm != null) {    
                     imm.hideSoftInputFromWindow(v.getWindowToken(), 0);    // 强制隐藏键盘
                }
            	finish();
            	 break;
            //提交
             case R.id.btn_regist:
            	 // The length limit and the empty check apply to the text after trimming and
            	 // StringUtil.splitSpace, not to the raw input.
            	 fk_laoshi = StringUtil.splitSpace(et_personal.getText().toString().trim());
            	// Anything over 200 characters is rejected, so 200 is the longest accepted
            	// text. This early return also skips hiding the keyboard and super.onClick.
            	if(200<fk_laoshi.length()){
        			 showToast("字数不得多于200字!");
        			 return;
        		}
        		 // Only non-empty text is submitted, through message 1; the keyboard is hidden in
        		 // both cases.
        		 if(!"".equals(fk_laoshi)){
             		Message message = new Message();
      				message.what = 1;
      				mHandler.sendMessage(message);
             	}else{
             		showToast("请输入反馈内容");
             	}
        		 InputMethodManager imm1 = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
                    if (imm1 != null) {    
                         imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);    // 强制隐藏键盘
                    }
            	 break;
            //断网设置
             case R.id.btn_refresh_two:
	         	try {
	         		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
	         	break;
             //刷新
				case R.id.btn_refresh:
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
		title.setText("课堂反馈");

	}
    
    @Override
	public void clearEditContent() {

	}

	// 成功时调用方法
	@Override
	public void onSuccess(Object response) {
		// Replies of other types are ignored; "0" from getSuccess means the feedback was accepted.
		if (response instanceof TeachingIndividualResp) {
			EBLog.i("tag==", "tag==1111111");
			TeachingIndividualResp teachingIndividualResponse = (TeachingIndividualResp) response;
			if ("0".equals(teachingIndividualResponse.getSuccess())) {
				EBLog.i("tag==", "tag==1111111");
				//提交成功之后，发送通知事件
				EventBus.getDefault().post(new MessageEvent("TeachingIndividualActivity", "1"));
				showToast("反馈成功！");
				finish();
			} else {
				EBLog.i("tag==", "tag==22222222");
				showToast(teachingIndividualResponse.getMessage());
			}
		}
	}
	

	// 隐藏进度条
	@Override
	public void hideLoading() {

	}

	// 显示进度条
	@Override
	public void showLoading() {

	}

	// 失败调用函数
	@Override
	public void onError(String errorMsg, String code) {


	}
	
	@Override
	public void onBackPressed() {
		// System back also hides the keyboard, using the submit button's window token because no
		// clicked view is at hand.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
    	if (imm != null) {    
             imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);    // 强制隐藏键盘
        }
		super.onBackPressed();
	}
	
	//////////////////////////// 业务逻辑开始//////////////////////////////////
	// 消息机制
	public Handler mHandler = new Handler() {
		// Runs on the main thread and reads fk_laoshi when the message is handled, so it sends the
		// text checked in onClick.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 提交反馈
				try {
	    				// Sends the fourth SaveData entry with the two Intent ids and the feedback
	    				// text. Any exception is only logged, and the user sees no message.
	    				mUserTeachingIndividualPresenter.getData(SaveData.getData(TeachingIndividualActivity.this)[3].toString(),fk_id,fk_zjid,fk_laoshi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	
}
