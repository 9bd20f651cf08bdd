/*
 * Phone-and-password login screen that sends checked input to LoginPresenter and gets the outcome
 * back through the IUserLoginView callbacks. Tapping the login button reads and checks the fields.
 * If the stored agreement flag is "1" it posts message 1 to mHandler; otherwise it shows a consent
 * popup whose accept button stores the flag and posts the same message. The handler calls the
 * presenter. onSuccess saves the returned login data, starts the chat login and push alias setup
 * in the background, and moves on to MainActivity. Saved login data found at startup skips the
 * form.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.MainActivity;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.LoginResp;
import com.pellara.xdxm.biz.personcenter.IUserLoginView;
import com.pellara.xdxm.biz.personcenter.LoginPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class LoginActivity extends BaseActivity implements IUserLoginView {


    /**
     * Typed reference to the same object that onCreate stores in the inherited presenter field;
     * the login path in mHandler calls it.
     */
    private LoginPresenter mUserLoginPresenter;

    private Button login;
    private TextView tv_register;
    private TextView tv_forgetr;
    private EditText et_name;
    private EditText et_password;
    private LinearLayout layout_login;
    private ImageView iv_bj;
    //手机号
    private String phone;
    //密码
    private String one_password;

    /**
     * Agreement popup, built the first time showPopupWindowIfs needs it and reused for later taps;
     * tv_yes and tv_no are its two buttons.
     */
    private PopupWindow popWindowTwo;
    private TextView tv_yes;
    private TextView tv_no;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        // 使用SDK发送加密的统计日志。（若不加密，此行代码可忽略）
        MobclickAgent.enableEncrypt(true);
        // One presenter is stored both in the base class field and in mUserLoginPresenter, and
        // attachView registers this activity for its callbacks.
        presenter = mUserLoginPresenter = new LoginPresenter();
        mUserLoginPresenter.attachView(this);
    }


    @Override
    public void initViews() {
        //判断如果有登录信息就直接进入首页
        if (!(SaveData.getData(this)[3] == null) && !("".equals(SaveData.getData(this)[3]))) {
            // finish() only asks the activity to close, so the rest of initViews still runs and
            // binds the form views.
            startActivity(MainActivity.class, null);
            finish();
        }
        iv_bj =  findViewById(R.id.iv_bj);
        //加载登录的引导界面图片
        int width = EBApplication.metrics.widthPixels;
        int height = EBApplication.metrics.heightPixels;
        // The background is loaded at the screen size taken from EBApplication.metrics, and the
        // same drawable is used as the error fallback.
        Glide.with(this)
                .load(R.drawable.dengru_bj)
                .override(width, height)
                .error(R.drawable.dengru_bj)
                .into(iv_bj);



        et_name = findViewById(R.id.username);
        et_password = findViewById(R.id.passowrd);
        layout_login = findViewById(R.id.layout_login);
        login = findViewById(R.id.login);
        tv_register = findViewById(R.id.tv_register);
        tv_forgetr = findViewById(R.id.tv_forgetr);

        // Shows the offline banner when there is no network; unlike a login tap, this check sends
        // no request.
        isNet();

    }

    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    /**
     * 检测有无网络
     */
    public boolean isNet() {
        // The banner and its two buttons are looked up and their listeners set on every call, so
        // btn_refresh can run this method again.
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Offline returns false with the banner shown and a long toast; online hides the banner
        // and returns true.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void initListeners() {
        // All four views route to this activity's onClick.
        login.setOnClickListener(this);
        layout_login.setOnClickListener(this);
        tv_forgetr.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("登录");
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);

    }

    /**
     * 统一控件处里事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any case runs, and before
        // super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //头部控件
            case R.id.ll_back:
                finish();
                break;
            //点击空白处隐藏软键盘
            case R.id.layout_login:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Tapping the background layout closes the soft keyboard.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            //注册界面
            case R.id.tv_register:
                startActivity(RegisterActivity.class, null);
                break;
            //忘记密码
            case R.id.tv_forgetr:
                Bundle bundle = new Bundle();
                bundle.putString("1", "1");
                startActivity(ForgetrActivity.class, bundle);
                break;
            //执行登录
            case R.id.login:
                //判断输入是否合法
                getDataOne();
                // Example: "13800000000" has 11 characters and passes, while "1380000000" has 10
                // and is refused. The early returns in this case also skip super.onClick.
                if ("".equals(phone)) {
                    ToastHelper.showToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
                    return;
                } else {
                    if (11 != phone.length()) {
                        ToastHelper.showToast(this, "您输入的手机号不正确",Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // Password length must be 6 to 15 inclusive: 6 or 15 characters pass, while 5 or
                // 16 are refused.
                if (6 > one_password.length() || 15 < one_password.length()) {
                    ToastHelper.showToast(this, "密码不能少于6位和大于15位！",Toast.LENGTH_SHORT);
                    return;
                }
                //判断是否已同意协议
                if ("1".equals(MySharepreferences.getString(LoginActivity.this, "SplashOneActivity", "ifgos"))){
                    // 获取Registration id
                    try {
                        // Login goes through mHandler rather than a direct call; the popup's
                        // accept button posts the same message 1.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg); // 发送消息
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // The flag is not "1" here, either unset or "0" after an earlier decline, so
                    // agreement is asked before any request is sent.
                    showPopupWindowIfs(login);
                }
                break;
            //网络处理
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings; an exception, such as no activity handling
                    // the intent, is only printed.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // Runs the network check again, hiding the banner once a connection exists.
                isNet();
                break;
            default:
                break;
        }

        // The base class gets the click after the switch, for example ll_back after finish().
        super.onClick(v);
    }


    // Handler，执行登录请求
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. It calls JPushInterface.getRegistrationID, then
            // presenter.login with the phone and password read by getDataOne, so those fields must
            // be filled before the message is posted.
            switch (msg.what) {
                case 1:
                    try {
                        JPushInterface.getRegistrationID(LoginActivity.this);
                        mUserLoginPresenter.login(phone, one_password);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * 提取控件数值
     */
    public void getDataOne() {
        // Both fields are trimmed and then passed through StringUtil.splitSpace before validation
        // and login use them.
        phone = StringUtil.splitSpace(et_name.getText().toString().trim());
        one_password = StringUtil.splitSpace(et_password.getText().toString().trim());
    }


    @Override
    public void clearEditContent() {
        et_name.setText("");
        et_password.setText("");
    }


    @Override
    public void onError(String errorMsg, String code) {
        // Shows the presenter's error message; the code argument is not used.
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object response) {
        // Responses of any other type are ignored.
        if (response instanceof LoginResp) {
            LoginResp loginResponse = (LoginResp) response;
            //判断是否登录成功
            if ("0".equals(loginResponse.getSuccess())) {
                // Any exception in this block is only printed, which leaves the user on the login
                // screen.
                try {
                    // Stores phone, password and the returned token through SaveData; on a later
                    // launch, initViews checks slot 3 of this stored data.
                    SaveData.saveData(LoginActivity.this, phone, one_password, loginResponse.getEntities().getToken(), "", "", "", "", "",phone);
                    //登录成功之后登录极光即时聊天
                    final String token = loginResponse.getEntities().getToken();
                    // Chat login uses the phone as the user name and "pellara" plus the phone as
                    // the password, for example "pellara13800000000". It runs asynchronously, and
                    // the activity goes on to MainActivity without waiting for it.
                    JMessageClient.login(phone, "pellara"+phone, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0) {
                                //登录成功
                                EBLog.i("==","极光即时通讯登入成功");
                                // 设置推送别名
                                JPushInterface.setAliasAndTags(getApplicationContext(), token, null, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code, String s, Set<String> set) {
                                        // Code 0 is success, and 6002 is logged apart from other
                                        // failures; every outcome is only logged.
                                        if (code == 0) {
                                            EBLog.i("==","极光推送别名设置成功");
                                        } else if (6002 == code) {
                                            EBLog.i("==","极光推送别名设置失败，60秒后重试");
                                        } else {
                                            EBLog.i("==","极光推送设置失败");
                                        }
                                    }
                                });
                            } else {
                                //登录失败
                                EBLog.i("==","极光即时通讯登入失败---" + responseMessage);
                            }
                        }
                    });

                    // Reports the sign-in to the analytics SDK under the phone number.
                    MobclickAgent.onProfileSignIn(phone);
                    //登录成功之后跳转
                    startActivity(MainActivity.class, null);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A success field other than "0" means the server refused the login, and its
                // message is shown.
                showToast(loginResponse.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示协议弹窗
     */
    private void showPopupWindowIfs(View view) {
        // The popup is inflated once; later calls only reapply the settings below and show it
        // again.
        if (popWindowTwo == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.pop_lisi_protocol, null);
            popWindowTwo = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            initPopTwo(popupView);
        }
        // 设置动画
        popWindowTwo.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Outside touches do not dismiss it; the yes and no buttons below dismiss it.
        popWindowTwo.setFocusable(false);
        popWindowTwo.setOutsideTouchable(false);
        popWindowTwo.setBackgroundDrawable(new BitmapDrawable());
        popWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Shown full-screen at the centre of the window that holds the anchor view.
        popWindowTwo.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    public void initPopTwo(View view) {
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据
                MySharepreferences.putString(LoginActivity.this, "SplashOneActivity", "ifgos", "1");
                popWindowTwo.dismiss();

                // 获取Registration id
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg); // 发送消息
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据
                MySharepreferences.putString(LoginActivity.this, "SplashOneActivity", "ifgos", "0");
                popWindowTwo.dismiss();
            }
        });

    }

}
