/*
 * Runs a feedback screen: a text box with a submit button, and a no-network banner whose two
 * buttons recheck connectivity or open the system Wi-Fi settings. initViews binds the views and
 * runs the network check, initListeners wires submit and the background layout, and onClick
 * handles each tap before passing it to BaseActivity.onClick. The request and loading callbacks do
 * nothing, and submit closes the screen without reading et_content.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

/**
 *  意见反馈
 */
public class FeedbackActivity extends BaseActivity {


    private EditText et_content;
    private Button btn_submit;
    private LinearLayout layout_entirety;
    private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity.onCreate runs, so any view lookup reached during
        // the superclass's creation already finds this screen's views.
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        btn_submit = this.findViewById(R.id.btn_submit);
        et_content = this.findViewById(R.id.et_content);
        layout_entirety = this.findViewById(R.id.layout_entirety);
        isNet();
    }

    /**
     * Looks up the banner views and registers both retry buttons on every call, so it works from
     * initViews and again from btn_refresh. Offline it shows the banner and a long toast and
     * returns false; online it hides the banner and returns true.
     */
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
            return true;
        }
    }

    @Override
    public void initListeners() {
        btn_submit.setOnClickListener(this);
        layout_entirety.setOnClickListener(this);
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

        // A tap that comes too soon after the previous one is dropped, and the
        // BaseActivity.onClick call at the end is skipped too.
        if(Utils.isFastDoubleClick()){
            return;
        }

        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_entirety:
                // Tapping the background hides the soft keyboard, using the tapped view's window
                // token.
                InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imms != null)
                    imms.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.btn_submit:
                finish();
                break;
            case R.id.btn_refresh:
                isNet();
                break;
            case R.id.btn_refresh_two:
                try{
                    // startActivity throws if no activity handles this action; the exception is
                    // only printed and the screen stays open.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every click that gets past the double-click guard also reaches the base handler, after
        // this class's own handling.
        super.onClick(v);
    }

    @Override
    public void onError(String errorMsg, String requestTag) {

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

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("课堂反馈");
    }
}
