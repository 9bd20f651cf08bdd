/*
 * About screen that shows the app's version name and a no-network banner with two buttons: one
 * re-checks the connection and the other opens the system Wi-Fi settings. Clicks pass through a
 * fast-double-click guard before the switch runs. The view callbacks stay empty because nothing in
 * this class sends a request.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.util.update.AppManager;

public class AboutUsActivity extends BaseActivity implements IUserFamilyView {


    private Button btn_refresh;
    private Button btn_refresh_two;
    private TextView tv_version;
    private RelativeLayout rlayout_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        tv_version = findViewById(R.id.tv_version);

        // Adds a space and a suffix character to the version name that AppManager reads for this
        // context.
        tv_version.setText(AppManager.getVersionName(this) + " \u7248");

        // Beyond checking the network, this call also finds the banner and both refresh buttons
        // and attaches their click listeners. The buttons react to clicks only after it runs.
        isNet();
    }



    /**
     * Looks up the views and sets the listeners again on every call, which is harmless. It returns
     * true when NetWorkState reports the network enabled; otherwise it shows the banner and a long
     * toast, then returns false. Neither caller uses the return value.
     */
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
            return true;
        }
    }


    @Override
    public void initListeners() {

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
        // A click judged too fast after the previous one is dropped completely, and super.onClick
        // is skipped as well.
        if (!Utils.isFastDoubleClick()) {

            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try{
                        // Opens the system Wi-Fi settings by action string. The catch stops a
                        // device that has no such screen from crashing the app, so the click
                        // simply does nothing.
                        Intent intent=new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Re-runs the check, so the banner hides as soon as the network reports
                    // enabled again.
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
        // Sets the text after the base header setup, which supplies the title view.
        title.setText("关于我们");
    }

    /**
     * This callback and the ones below it are empty, because this screen starts no request of its
     * own.
     */
    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(String errorMsg, String code) {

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
