/*
 * Registration screen that collects a phone number, an SMS code and a password and sends them
 * through RegisterPresenter, which answers through onSuccess and onError. The get-code button
 * checks the phone, posts message 2 to mHandler and starts a 60-second countdown that keeps the
 * button unclickable. The register button checks every field and the agreement checkbox, then
 * posts message 1. mHandler records the kind of request in tag before it calls the presenter, and
 * onSuccess reads tag to decide whether a success answer should store the login data and create a
 * JMessage account before the screen closes.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.RegisterResp;
import com.pellara.xdxm.biz.personcenter.IUserRegisterView;
import com.pellara.xdxm.biz.personcenter.RegisterPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

public class RegisterActivity extends BaseActivity implements IUserRegisterView {

    //电话，验证码，密码
    private EditText et_phone, et_yzm, et_password;

    //注册按钮
    private Button btn_regist;

    private RegisterResp resp = new RegisterResp();

    /*** 注册业务逻辑层*/
    private RegisterPresenter mUserRegisterPresenter;

    /**
     * getDataOne fills phone, one_password and verifications on each register or get-code click.
     * mHandler and onSuccess read these cached copies, not the text fields.
     */
    private String phone, one_password, verifications, two_password;

    private TextView tv_Service_Agreement;

    private LinearLayout layout_register;

    private RelativeLayout rlayout_net;

    private DialogView dialogView;

    private TextView tv_privacy, tv_bearing;

    private Button btn_getyzm, btn_refresh, btn_refresh_two;

    // 复选框
    private CheckBox checkBox_one;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        //给父类控制器 设置数据处理层
        presenter = mUserRegisterPresenter = new RegisterPresenter();
        mUserRegisterPresenter.attachView(this);
    }


    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        et_phone = findViewById(R.id.et_phone);
        et_yzm = findViewById(R.id.et_yzm);
        et_password = findViewById(R.id.et_password);
        btn_regist = findViewById(R.id.btn_regist);
        btn_getyzm = findViewById(R.id.btn_getyzm);
        layout_register = findViewById(R.id.layout_register);
        tv_Service_Agreement = findViewById(R.id.tv_Service_Agreement);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_bearing = findViewById(R.id.tv_bearing);
        // The countdown lasts 60000 ms and ticks every 1000 ms. It is created here but started
        // only by the get-code button.
        time = new TimeCount(60000, 1000);
        checkBox_one = findViewById(R.id.checkBox_one);
        // The checkbox starts checked only when the stored value is exactly "1"; a missing or
        // different value leaves it unchecked. The register button writes "1" or "0" under this
        // same key.
        if ("1".equals(MySharepreferences.getString(this, "SplashOneActivity", "ifgos"))) {
            checkBox_one.setChecked(true);
        } else {
            checkBox_one.setChecked(false);
        }
        isNet();
    }


    /**
     * 判断网络
     */
    public boolean isNet() {
        // Same check as the refresh button runs: it finds the views and attaches listeners again,
        // then shows or hides the banner based on NetWorkState.
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(this)) {//无网
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {//有网
            rlayout_net.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this); // 注册
        btn_getyzm.setOnClickListener(this);
        layout_register.setOnClickListener(this);
        tv_Service_Agreement.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        tv_bearing.setOnClickListener(this);

        // A checkbox click only logs the new state. The agreement is enforced when the user taps
        // register, not here.
        checkBox_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EBLog.i("==", "checkBox.isChecked()==" + checkBox_one.isChecked());
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("立即注册");
    }


    @Override
    public void onClick(View view) {
        // A click that isFastDoubleClick flags as too quick is ignored completely, including the
        // base-class call.
        if (!Utils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    getInput(view);
                    finish();
                    break;
                case R.id.btn_regist:
                    getInput(view);
                    getDataOne();
                    // Checks run in order and stop at the first failure with a toast: empty phone,
                    // phone not exactly 11 characters, empty code, then password length outside 6
                    // to 15 inclusive. For example, a 5-character password fails and a
                    // 15-character one passes.
                    if ("".equals(phone)) {
                        ToastHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (phone.length() != 11) {
                        ToastHelper.showToast(this, "您输入的手机号不正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    if ("".equals(verifications)) {
                        ToastHelper.showToast(this, "验证码不能为空！", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!(6 <= one_password.length() && 15 >= one_password.length())) {
                        ToastHelper.showToast(this, "密码不能少于6位和大于15位！", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The request is posted to mHandler instead of being sent directly, so the
                    // presenter runs on a later pass of the main-thread queue. Saving "1" makes
                    // the checkbox start checked on the next visit.
                    if (checkBox_one.isChecked()) {
                        try {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            MySharepreferences.putString(this, "SplashOneActivity", "ifgos", "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without agreement nothing is sent, and "0" is stored so the checkbox
                        // starts unchecked next time.
                        showToast("同意用户服务协议即可注册!");
                        MySharepreferences.putString(this, "SplashOneActivity", "ifgos", "0");
                    }

                    break;
                case R.id.btn_getyzm:
                    getInput(view);
                    getDataOne();
                    if ("".equals(phone)) {
                        ToastHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (phone.length() != 11) {
                        ToastHelper.showToast(this, "您输入的手机号不正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The countdown starts as soon as the request is queued, before any reply. A
                    // failed request therefore still locks the button for the full minute.
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    time.start();
                    break;
                case R.id.layout_register:
                    getInput(view);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        //强制隐藏键盘
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    break;
                case R.id.tv_Service_Agreement:
                    startActivity(ServiceAgreementActivity.class, null);
                    break;
                case R.id.tv_privacy:
                    // WebActivity receives the page address and a title code as string extras;
                    // tv_bearing follows the same pattern with code "3".
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://www.appsite.example/ysqxy.html");
                    intent.putExtra("title", "2");
                    startActivity(intent);
                    break;
                case R.id.tv_bearing:
                    Intent intents = new Intent(this, WebActivity.class);
                    intents.putExtra("url", "http://www.appsite.example/clsms.html");
                    intents.putExtra("title", "3");
                    startActivity(intents);
                    break;
                case R.id.btn_refresh_two://去设置
                    getInput(view);
                    try {
                        // Wrapped because no activity may handle the Wi-Fi settings action; the
                        // exception is only printed.
                        Intent intentNet = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intentNet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh://重新连接
                    getInput(view);
                    isNet();
                    break;
                default:
                    break;
            }
            // Runs for every id after the switch, except when a failed validation returns early
            // and skips it.
            super.onClick(view);
        }
    }


    /**
     * View callback that empties the three inputs. It leaves the cached phone, one_password and
     * verifications fields and the countdown untouched.
     */
    @Override
    public void clearEditContent() {
        et_phone.setText("");
        et_yzm.setText("");
        et_password.setText("");
    }


    /**
     * 隐藏键盘
     *
     * @param view
     */
    private void getInput(View view) {
        // Hides the soft keyboard using the clicked view's window token. If the input service is
        // null, nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            //强制隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    /**
     * Must run before validation, because the checks and mHandler read only these cached values.
     * Each input is trimmed and then passed through StringUtil.splitSpace.
     */
    public void getDataOne() {
        phone = StringUtil.splitSpace(et_phone.getText().toString().trim());//手机号
        verifications = StringUtil.splitSpace(et_yzm.getText().toString().trim());//验证码
        one_password = StringUtil.splitSpace(et_password.getText().toString().trim());//密码
    }

    /**
     * 获取短信验证码 或者 注册
     */
    public Handler mHandler = new Handler() {
        // Runs on the main thread's looper, because the Handler is created as a field while the
        // activity is built. Code 1 sends the full registration. Code 2 calls the same register
        // method with only the phone, which is how the code request is made. Any other code is
        // ignored, and a presenter exception is only printed while tag keeps its new value.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://注册接口
                    try {
                        tag = 1;//注册接口
                        mUserRegisterPresenter.register(phone, one_password, verifications, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 2://获取验证码接口
                    try {
                        tag = 2;//获取验证码接口
                        mUserRegisterPresenter.register(phone, "", "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Shared by mHandler and onSuccess. It is 0 before any request and then holds the kind of the
     * most recently posted request, so each reply is read according to whichever request was
     * posted last.
     */
    private int tag = 0; //1、注册接口，2、获取验证码接口

    @Override
    public void onSuccess(Object response) {
        if (response instanceof RegisterResp) {
            RegisterResp registerResponse = (RegisterResp) response;

            // A success value of "0" means the request worked. For a code request (tag 2), success
            // does nothing visible; only failures show the server message.
            if ("0".equals(registerResponse.getSuccess())) {
                if (1 == tag) {//注册接口
                    // The phone, the password and the token from the response entities are stored,
                    // with the phone repeated in the last slot. This happens before the messaging
                    // account is created, so the data stays saved even if that step fails.
                    SaveData.saveData(this, phone, one_password, registerResponse.getEntities().getToken(), "", "", "", "", "", phone);
                    dialogView.showWaitProgerssDialog(true);
                    // The messaging account uses the phone as the user name and the phone behind a
                    // fixed prefix as the password; phone 13800000000 gives the prefix followed by
                    // 13800000000. Response code 0 means success, but the screen closes either
                    // way, and the wait dialog is dismissed after the finish call.
                    JMessageClient.register(phone, "pellara" + phone, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                EBLog.i("==", "极光即时通讯注册成功");
                                showToast("注册成功");
                                finish();
                            } else {
                                finish();
                            }
                            dialogView.dimissWaitDialog();
                        }
                    });
                }
            } else {

                showToast(registerResponse.getMessage());
            }

        }
    }

    /**
     * 错误回调
     *
     * @param errorMsg 错误信息
     * @param code
     */
    @Override
    public void onError(String errorMsg, String code) {
        // Every error, whichever request caused it, is shown as a toast. tag and any running
        // countdown stay as they are.
        showToast(errorMsg);

        Log.e("==", "onError");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch btn_getyzm once the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    TimeCount time;

    /**
     * Drives the resend button: each tick disables it and shows the whole seconds left, and
     * onFinish enables it again with a resend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {
            btn_getyzm.setText("重新获取验证码");
            btn_getyzm.setClickable(true);


        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getyzm.setClickable(false);
            // Integer division truncates the time, so 42700 ms left shows 42.
            btn_getyzm.setText(millisUntilFinished / 1000 + "秒后重发");

        }
    }


}
