/*
 * Screen for adding a plan, built on the feedback layout: it has a text field, a submit button
 * that closes the screen, and a no-network banner. initViews finds the views and runs isNet. When
 * NetWorkState reports no connection, isNet shows the banner and a toast. The banner's buttons
 * either run the check again or open the Wi-Fi settings. Clicks from every view registered with
 * this activity go through onClick, which then passes the view on to BaseActivity.onClick.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

public class PlanActivity extends BaseActivity {

    private Button btn_submit;

    private EditText et_content;

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        btn_submit = findViewById(R.id.btn_submit);
        et_content = findViewById(R.id.et_content);
        isNet();
    }


    /**
     * 判断网络
     */
    public boolean isNet() {
        // The views are looked up and their listeners attached again on every call, so the refresh
        // button can call this as often as needed. It returns true and hides the banner when a
        // connection is reported, and returns false after showing the banner and a long toast.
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
        btn_submit.setOnClickListener(this);  // 提交
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View view) {
        // When isFastDoubleClick reports a repeat that came too quickly, the whole click is
        // dropped, including the base-class handling at the end.
        if (!Utils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.btn_submit:
                    finish();
                    break;
                case R.id.btn_refresh_two://去设置
                    // Starting the Wi-Fi settings action can throw ActivityNotFoundException on a
                    // device with no such screen. The exception is only printed, so the activity
                    // keeps running.
                    try {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh://重新连接
                    isNet();
                    break;
                default:
                    break;
            }
            super.onClick(view);
        }
    }


    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("添加计划");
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

}
