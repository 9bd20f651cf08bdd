/*
 * Runs the launch screen. It checks the network, asks FirstWelcomePresenter for a splash image
 * and, on a first launch, for guide images, then opens the login, main or guide screen. Control
 * runs through mHandler messages: 1 and 2 start the two requests, 4 closes the page on a timer,
 * and 1000 and 1001 navigate. One presenter serves both requests, so the field tag records which
 * request is in flight and lets onSuccess tell the replies apart. isFirstIn is read from the
 * "first_pref" preferences and chooses between the plain splash path and the splash-then-guide
 * path, where a popup may show before the guide while the "ifgos" preference is still unset.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxm.MainActivity;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.FirstWelcomeResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.biz.IMvpView;
import com.pellara.xdxm.biz.personcenter.FirstWelcomePresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 说明 启动页
 */
public class SplashOneActivity extends Activity implements IMvpView, View.OnClickListener,IUserFamilyView{
    /**
     * Chooses the path in onSuccess: false goes straight home after the splash, true chains into
     * the guide image request.
     */
    private boolean isFirstIn = false;
    /**
     * Delay in milliseconds before every delayed jump to the home or guide screen, and after a
     * non-maintenance error.
     */
    private long SPLASH_DELAY_MILLIS = 3000;
    private String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Guide image URLs collected in onSuccess, at most three, and handed to the guide screen in
     * goGuide.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> info = new ArrayList<>();
    private Button btn_refresh;
    private Button btn_refresh_two;
    private RelativeLayout rlayout_net;
    private ImageView iv_pic;
    private PopupWindow popWindowTwo;
    private TextView tv_yes;
    private TextView tv_no;
    private FirstWelcomePresenter mUserFirstWelcomePresenter;
    public BasePresenter presenter;
    public DialogView dialogView;
    /**
     * onSuccess reads this to decide which reply it got; it is set in mHandler just before each
     * request is sent.
     */
    private int tag = 0; //0为空闲状态，1为获取闪屏图请求，2为是否第一次打开引导页请求
    private ImageView iv_pic_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBLog.i("==","999");
        //这两行代码是为了隐藏状态栏。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView comes after the window feature request because Android rejects
        // requestWindowFeature once content has been set.
        setContentView(R.layout.splash_two);
        // Both fields hold the same presenter object; attaching this activity as its view routes
        // replies to onSuccess and onError.
        presenter = mUserFirstWelcomePresenter = new FirstWelcomePresenter();
        mUserFirstWelcomePresenter.attachView(this);
        initViews();

    }
    private void goHome() {
        // An empty or missing value in slot 3 of the saved data sends the user to LoginActivity,
        // and any other value sends them to MainActivity. Each branch calls finish so that Back
        // does not return to the splash.
        if (SaveData.getData(this)[3] == null || "".equals(SaveData.getData(this)[3])) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    //跳转到新手引导
    private void goGuide() {
        EBLog.i("==", "arraylist==" + arrayList.toString());
        Intent intent = new Intent(this, FirstWelcomeTwoActivity.class);
        // The guide screen reads the URLs under the key "arrayList"; the list may be empty if the
        // server returned no rows.
        intent.putStringArrayListExtra("arrayList", arrayList);
        startActivity(intent);
        finish();
    }

    public void initViews() {
        dialogView = new DialogView(this);
        iv_pic = findViewById(R.id.iv_pic);
        // The stored flag defaults to true when the key is absent, so a device with no saved value
        // takes the first-launch path.
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
         isFirstIn = preferences.getBoolean("isFirstIn", true);
        EBLog.i("==", "aaa");
        EBLog.i("==", "isFirstIn==" + isFirstIn);
        // Starts the flow. With no network, nothing happens until the user taps refresh.
        isNet();
    }

    /**
     * Returns whether the network was available. As a side effect it posts message 1, which starts
     * the splash image request. The views are looked up again on each call because the refresh
     * button calls this method a second time.
     */
    public boolean isNet(){
        boolean ifNet=false;
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        }else {
            ifNet = true;
            rlayout_net.setVisibility(View.GONE);
            // sendMessage only queues the message, so the request starts after this method
            // returns, on the handler's thread.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
        return ifNet;
    }
    @Override
    public void onClick(View v) {
        // Taps that come too quickly one after another are ignored, so a fast double tap on
        // refresh does not queue two splash requests.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.btn_refresh://刷新
                    isNet();
                    break;
                case R.id.btn_refresh_two://跳转到网络设置界面
                    try {
                        // Opens the system Wi-Fi settings. Any exception, for example a missing
                        // settings screen, is caught so that the splash stays up.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
    /**
     * 隐藏软件盘
     */
    private void getInput(View v) {
        // 隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * 处理启动图请求、延迟关闭以及页面跳转
     */
    public Handler mHandler = new Handler() {
        // The Handler is created with the activity and uses the main thread's looper, so each case
        // runs on the UI thread and may start activities.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://去主页面
                    EBLog.i("==", "777");
                    goHome();
                    break;
                case 1001://去新手引导页面
                    EBLog.i("==", "888");
                    goGuide();
                    break;
                case 1://请求启动图
                    // tag is set before getData so that a reply, which arrives later, is matched
                    // to this request.
                    tag = 1;
                    try {
                        EBLog.i("==", "111");
                        if(SaveData.getData(SplashOneActivity.this)[3]!=null){
                            EBLog.i("==", "222");
                            EBLog.i("==", "SaveData.getData(SplashOneActivity.this)[3]==" + SaveData.getData(SplashOneActivity.this)[3]);
                            // Slot 3 of the saved data is sent with the request when it is
                            // non-empty; otherwise "0" is sent, both for null and for an empty
                            // string.
                            if(!"".equals(SaveData.getData(SplashOneActivity.this)[3])){
                                EBLog.i("==", "333");
                                //2：启动图
                                mUserFirstWelcomePresenter.getData("2",SaveData.getData(SplashOneActivity.this)[3]);
                            }else{
                                //2：启动图
                                mUserFirstWelcomePresenter.getData("2", "0");
                            }
                        }else{
                            EBLog.i("==", "444");
                            //2：启动图
                            mUserFirstWelcomePresenter.getData("2", "0");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 2://请求动图
                    // Sent only from onSuccess after a successful splash reply on a first launch;
                    // "1" asks for the guide images.
                    tag = 2;
                    try {
                        EBLog.i("==", "555");
                        //1：动图
                        mUserFirstWelcomePresenter.getData("1", "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 4://服务器维护时延迟关闭页面
                    EBLog.i("==", "666");
                    try {
                        // The finish runs on the Timer's background thread 3500 ms later, which
                        // covers the three seconds the maintenance toast promises.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3500);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onError(String errorMsg, String code) {
        // An errorMsg of "200" is treated as server maintenance. The page closes after a delay
        // instead of showing the message. Any other error shows it and moves on after the delay.
        if("200".equals(errorMsg)){
            ToastHelper.showToast(this,"服务器正在维护中！3秒后将关闭！",Toast.LENGTH_LONG);
            Message msg = new Message();
            msg.what = 4;
            mHandler.sendMessage(msg);
        }else{
            ToastHelper.showToast(this, errorMsg, Toast.LENGTH_LONG);
            // Other errors do not stop the app: after 3000 ms the user goes home, or to login if
            // slot 3 is empty.
            mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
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
     * Full URL of the splash image, built from URLUtil.PIC and the first row's name; it stays
     * empty if no rows come back.
     */
    private String picString = "";
    @Override
    public void onSuccess(Object response) {
        // Both tag checks run in one call, but the tag-1 branch only queues message 2. tag
        // therefore stays 1 until the handler runs, and the tag-2 block is skipped in this call.
        if(1==tag){
            EBLog.i("==","aaa111");
            if (response instanceof FirstWelcomeResp) {
                EBLog.i("==","tag==1111111");
                FirstWelcomeResp firstWelcomeResponse = (FirstWelcomeResp) response;
                if("0".equals(firstWelcomeResponse.getSuccess())){
                    EBLog.i("==","firstWelcomeResponse.getEntities().getRows()=="+firstWelcomeResponse.getEntities().getRows());
                    // Only the first row is used for the splash image. With no row the logo stays.
                    if (!firstWelcomeResponse.getEntities().getRows().isEmpty()) {
                        // The splash_logo placeholder stays visible while Glide loads this URL,
                        // and it stays if the load fails.
                        picString=URLUtil.PIC+
                                firstWelcomeResponse.getEntities().getRows().get(0).getYd_name();
                        Glide.with(this)
                                .load(picString)
                                .placeholder(R.drawable.splash_logo)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(iv_pic);
                    }

                    // On a later launch the splash shows for 3000 ms and then goes home. On a
                    // first launch message 2 is sent at once, with no delay, to fetch the guide
                    // images.
                    if (!isFirstIn) {
                        //非首次打开，使用Handler延迟3S去跳转到主页面
                        mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                    } else {

                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }else{
                    ToastHelper.showToast(this, firstWelcomeResponse.getMessage(), Toast.LENGTH_LONG);
                    mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                }
            }
        }
        // A reply from the guide image request; "0" in getSuccess means success, the same as for
        // the splash reply.
        if(2==tag){
            EBLog.i("==","aaa222");
            if (response instanceof FirstWelcomeResp) {
                EBLog.i("==","tag==1111111");
                FirstWelcomeResp firstWelcomeResponse = (FirstWelcomeResp) response;
                if("0".equals(firstWelcomeResponse.getSuccess())){
                    EBLog.i("==","firstWelcomeResponse.getEntities().getRows()=="+firstWelcomeResponse.getEntities().getRows());
                    if (isFirstIn) {
                        // Only indices 0 to 2 are added, so five rows give three URLs, two rows
                        // give two and no rows give an empty list.
                        for (int i = 0; i < firstWelcomeResponse.getEntities().getRows().size(); i++) {
                            if (i == 0) {
                                String urlString = URLUtil.PIC+firstWelcomeResponse.getEntities().getRows().get(i).getYd_name();;
                                arrayList.add(urlString);
                            } else if (1 == i) {
                                String urlString = URLUtil.PIC+firstWelcomeResponse.getEntities().getRows().get(i).getYd_name();;
                                arrayList.add(urlString);
                            } else if (2 == i) {
                                String urlString = URLUtil.PIC+firstWelcomeResponse.getEntities().getRows().get(i).getYd_name();;
                                arrayList.add(urlString);
                            }
                        }
                        EBLog.i("==","ifgos=="+MySharepreferences.getString(this,"SplashOneActivity","ifgos"));
                        // A null "ifgos" means neither popup button has been tapped yet, so the
                        // popup shows. After an answer, the guide opens after the usual delay.
                        if(MySharepreferences.getString(this,"SplashOneActivity","ifgos")==null){
                            try {
                                showPopupWindowIfs(iv_pic);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            mHandler.sendEmptyMessageDelayed(1001, SPLASH_DELAY_MILLIS);
                        }
                    }else {
                        // The isFirstIn check repeats here, but on a later launch this branch is
                        // not reached because tag 2 is only set on a first launch.
                        mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                    }
                }else{
                    ToastHelper.showToast(this, firstWelcomeResponse.getMessage(), Toast.LENGTH_LONG);
                    mHandler.sendEmptyMessageDelayed(1000, SPLASH_DELAY_MILLIS);
                }
            }
        }

    }
    /**
     *
     * 说明 点击返回键时移除待处理的消息
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //删除handler中的任务
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(4);
        mHandler.removeMessages(1000);
        mHandler.removeMessages(1001);

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 显示引导阅读弹窗
     */
    private void showPopupWindowIfs(View parent) {
        // The popup view is inflated and its buttons wired once; later calls reuse the same
        // PopupWindow.
        if (popWindowTwo == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_protocol, null);
            popWindowTwo = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
            initPopTwo(view);
        }
        popWindowTwo.setAnimationStyle(android.R.style.Animation_InputMethod);
        // The popup is not focusable and ignores touches outside it, so the user has to choose one
        // of its two buttons to continue.
        popWindowTwo.setFocusable(false);
        popWindowTwo.setOutsideTouchable(false);
        popWindowTwo.setBackgroundDrawable(new BitmapDrawable());
        popWindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is centred over the splash image's window and fills the screen because of its
        // MATCH_PARENT size.
        popWindowTwo.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    public void initPopTwo(View view) {
        //同意
        tv_yes = view.findViewById(R.id.tv_yes);
        //不同意
        tv_no = view.findViewById(R.id.tv_no);


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing "1" makes "ifgos" non-null, so on later first-launch paths the popup is
                // skipped and the guide opens directly.
                MySharepreferences.putString(SplashOneActivity.this, "SplashOneActivity", "ifgos", "1");
                popWindowTwo.dismiss();
                mHandler.sendEmptyMessageDelayed(1001, SPLASH_DELAY_MILLIS);
            }
        });
        // Declining stores "0", which is also non-null, so the popup is not shown again and the
        // guide still opens after the same delay.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySharepreferences.putString(SplashOneActivity.this, "SplashOneActivity", "ifgos", "0");
                popWindowTwo.dismiss();
                mHandler.sendEmptyMessageDelayed(1001, SPLASH_DELAY_MILLIS);
            }
        });
    }
}
