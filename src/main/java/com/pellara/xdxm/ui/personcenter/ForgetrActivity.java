/*
 * Runs a forgot-password / change-password form (phone, SMS code, new password) and sends it
 * through ForgetrPresenter. onCreate creates and attaches the presenter. initViews binds the
 * fields, creates a 60-second resend timer and runs isNet, which, when online, reads the intent
 * extras to choose the mode shown in the title. Clicks validate the input and post a message to
 * mHandler; the handler records in tag which request it sends and calls forgetr, and onSuccess
 * reads tag to decide how to treat the ForgetrResp. TimeCount keeps the code button disabled while
 * counting down and is cancelled in onDestroy.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pellara.xdxm.bean.home.ForgetrResp;
import com.pellara.xdxm.biz.personcenter.ForgetrPresenter;
import com.pellara.xdxm.biz.personcenter.IUserForgetrView;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

/**
 * 忘记密码
 */
public class ForgetrActivity extends BaseActivity implements
		IUserForgetrView {

    private EditText et_phone,et_yzm,et_password;
    private Button btn_regist,btn_getyzm;
    private LinearLayout layout_forget;
    private String phone,verifications;
    private String one_password,two_password;
    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;

    private ForgetrPresenter mUserForgetrPresenter;
    private ForgetrResp resp = new ForgetrResp();
    /**
     * Mode set by getcontent: 1 gives the forgot-password title, 2 the change-password title, and
     * 0 leaves the title as the base header set it.
     */
    private int ifs = 0;

    private TimeCount time;
    /**
     * Kind of the last request sent: 1 for a password reset, 2 for a code request, 0 before any.
     * It is a single field, so if both are sent before a reply arrives, every reply is handled by
     * the kind sent last.
     */
    private int tag = 0;

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // A reset request passes phone, new password and code, in that order.
                        mUserForgetrPresenter.forgetr(phone, one_password, verifications);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // A code request passes only the phone, with empty password and code.
                        mUserForgetrPresenter.forgetr(phone, "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
        super.onCreate(savedInstanceState);
        mUserForgetrPresenter = new ForgetrPresenter();
        presenter = mUserForgetrPresenter;
        mUserForgetrPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        et_phone = findViewById(R.id.et_phone);
        et_yzm = findViewById(R.id.et_yzm);
        et_password = findViewById(R.id.et_password);
        btn_regist = findViewById(R.id.btn_regist);
        btn_getyzm = findViewById(R.id.btn_getyzm);
        layout_forget = findViewById(R.id.layout_forget);
        // 60000 ms in total with a tick every 1000 ms, so the code button counts down from about
        // 60 seconds.
        time = new TimeCount(60000, 1000);

        isNet();
    }

    public boolean isNet()
    {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh =  findViewById(R.id.btn_refresh);
        btn_refresh_two =  findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if(NetWorkState.netIsEnable(this) == false)
        {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this,"当前没有网络",Toast.LENGTH_LONG);
            return false;
        }else
        {
            rlayout_net.setVisibility(View.GONE);
            // Mode is read only on the online path, so starting offline leaves ifs at 0, and the
            // title unchanged, until a retry finds a network.
            getcontent();
            return true;
        }
    }

    public void getcontent()
    {
        Intent intent = getIntent();
        Bundle getbundle = intent.getExtras();
        // Needs extras on the launching intent. A non-empty key "1" wins over key "2", and if
        // neither has text ifs keeps its value.
        if(getbundle.getString("1")!=null && !"".equals(getbundle.getString("1"))) {
            ifs = 1;
        }else if(getbundle.getString("2")!=null && !"".equals(getbundle.getString("2"))) {
            ifs = 2;
        }
    }

    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this);
        btn_getyzm.setOnClickListener(this);
        layout_forget.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        if(1 == ifs)
        {
            title.setText("忘记密码");
        } else if(2 == ifs)
        {
            title.setText("修改密码");
        }
    }
    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Only IMAGE_LOADER_SUCCESS is handled here, and it empties the three inputs; other events
        // get only the base handling.
        switch (event) {
            case IMAGE_LOADER_SUCCESS:
                clearEditContent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        if(Utils.isFastDoubleClick()){
            return;
        }

        switch (v.getId()) {
            case R.id.ll_back:
                getInput(v);
                finish();
                break;
            case R.id.btn_regist:
                getInput(v);
                getDataOne();
                // Checks run in order: phone empty, phone not 11 characters, code empty, password
                // outside 6–15 characters. The first failure shows its toast and returns, which
                // also skips super.onClick.
                if("".equals(phone)){
                    ToastHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
                    return;
                }else
                if(phone.length() != 11){
                    ToastHelper.showToast(this, "您输入的手机号不正确", Toast.LENGTH_SHORT);
                    return;
                }else
                if("".equals(verifications)){
                    ToastHelper.showToast(this, "验证码不能为空！", Toast.LENGTH_SHORT);
                    return;
                }
                // Bounds are inclusive: a 5-character password fails, 6 or 15 characters pass, 16
                // fail.
                if(6 <= one_password.length() && 15 >= one_password.length()){

                }else{
                    ToastHelper.showToast(this, "密码不能少于6位和大于15位！", Toast.LENGTH_SHORT);
                    return;
                }try {
                        // The request is posted rather than sent directly; mHandler then sets tag
                        // to 1 and calls forgetr.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            case R.id.layout_forget:
                getInput(v);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.btn_getyzm:
                getInput(v);
                getDataOne();
                // A code request checks only the phone; code and password are not needed.
                if("".equals(phone)){
                    ToastHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
                    return;
                }else if(phone.length() != 11){
                    ToastHelper.showToast(this, "您输入的手机号不正确", Toast.LENGTH_SHORT);
                    return;
                }
                try {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The countdown starts as soon as the request is posted, whatever the server later
                // replies.
                time.start();
                break;
            case R.id.btn_refresh_two:
                getInput(v);
                try{
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                getInput(v);
                isNet();
                break;

            default:
                break;
        }
        // Reached by every branch that ends in break, including a successful submit; a failed
        // check has already returned.
        super.onClick(v);
    }

    /**
     * 获取数据一
     */
    public void getDataOne()
    {
        // All three fields are trimmed and passed through StringUtil.splitSpace on each read, so
        // validation sees this normalised text, not the raw input.
        phone = StringUtil.splitSpace(et_phone.getText().toString().trim());
        verifications = StringUtil.splitSpace(et_yzm.getText().toString().trim());
        one_password = StringUtil.splitSpace(et_password.getText().toString().trim());
    }

    @Override
    public void clearEditContent()
    {
        et_phone.setText("");
        et_yzm.setText("");
        et_password.setText("");
    }

    private void getInput(View v)
    {
        // Hides the keyboard with the clicked view's window token; most click branches call this
        // first.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(),0); //强制隐藏键盘
    }

    @Override
    public void onError(String errorMsg, String requestTag) {
        showToast(errorMsg);

    }

    @Override
    public void onSuccess(Object response) {

        // Only a ForgetrResp is handled; any other response object is ignored, as is any reply
        // while tag is 0.
        if(1 == tag) {
            if (response instanceof ForgetrResp) {
                ForgetrResp forgetrResponse = (ForgetrResp) response;
                // A success value of "0" means the reset worked: show a toast and close. Otherwise
                // the server's message is shown and the form stays open.
                if ("0".equals(forgetrResponse.getSuccess())) {
                    showToast("修改密码成功！");
                    finish();
                } else {
                    showToast(forgetrResponse.getMessage());
                }
            }
        }

        if(2 == tag) {
            if (response instanceof ForgetrResp) {
                ForgetrResp forgetrResponse = (ForgetrResp) response;
                // For a code request, both outcomes just show the server's message.
                if ("0".equals(forgetrResponse.getSuccess())) {
                    showToast(forgetrResponse.getMessage());
                } else {
                    showToast(forgetrResponse.getMessage());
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
    protected void onDestroy() {
        // Stops the countdown so no later tick or finish touches btn_getyzm after the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override

        public void onFinish() {//计时完毕时触发

            btn_getyzm.setText("重新获取验证码");

            btn_getyzm.setClickable(true);//重新获得点击

        }

        @Override

        public void onTick(long millisUntilFinished){//计时过程显示

            // The button is disabled from the first tick until onFinish makes it clickable again.
            btn_getyzm.setClickable(false);//防止重复点击

            // Integer division drops the fraction: with 42800 ms left, the button shows 42.
            btn_getyzm.setText( millisUntilFinished / 1000+"秒后重发");

        }

    }
}
