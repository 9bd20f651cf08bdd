/*
 * Lets the user write a personal description of at most 200 characters, prefilled from the intent
 * extra keyed "1". Saving posts the trimmed text on EventBus as a MessageEvent tagged "11" and
 * finishes, so any subscriber receives the text instead of an activity result. The soft keyboard
 * is hidden on the system back key, on the header back view and after saving. While offline, a
 * banner with refresh and Wi-Fi settings buttons is shown and the prefill is skipped.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

/****
 * 填写个人描述
 */
public class PersonalIndividualActivity extends BaseActivity {
    private LinearLayout ll_back;
    private Button btn_regist;
    private EditText et_personal;
    private String personal = "";
    /**
     * Replaced by the intent extras in getcontent; the empty bundle is only the starting value.
     */
    private Bundle getbundle = new Bundle();
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views exist when the base class's
        // creation runs.
        setContentView(R.layout.activity_personal_individual);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        ll_back = findViewById(R.id.ll_back);
        btn_regist = findViewById(R.id.btn_regist);
        et_personal = findViewById(R.id.et_personal);
        isNet();
    }

    /**
     * Can be called again from the refresh button; the text is prefilled only when the network
     * check passes.
     */
    public boolean isNet(){
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        }
        else{
            rlayout_net.setVisibility(View.GONE);
            getcontent();
        }
        return true;
    }
    public void getcontent(){
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        // Prefills only a non-empty value, so text already in the field is not cleared; getExtras
        // returns null when the intent has no extras, which would make this line throw.
        if(getbundle.getString("1")!=null&&!"".equals(getbundle.getString("1"))) {
            et_personal.setText(getbundle.getString("1"));
        }
    }

    @Override
    public void initListeners() {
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
        // Clicks judged too fast after the previous one are dropped, super.onClick included.
        if(!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    // The keyboard is hidden with the clicked view's window token before
                    // finishing, so it does not stay on screen over the previous activity.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    finish();
                    break;
                case R.id.btn_regist://保存
                    personal = StringUtil.splitSpace(et_personal.getText().toString().trim());
                    // Rejects more than 200 characters after trimming. The early return also skips
                    // hiding the keyboard and super.onClick.
                    if(200<personal.length()){
                        showToast("字数不得多于200字!");
                        return;
                    }
                    // Exactly 200 characters passes the length check above, while whitespace-only
                    // input trims to empty and stays here with a prompt instead of being posted.
                    if (!"".equals(personal)) {
                        // The tag "11" identifies this text to EventBus subscribers.
                        EventBus.getDefault().post(new MessageEvent("11", personal));
                        finish();
                    } else {
                        showToast("请填写您的个人简介!");
                    }
                             /*隐藏键盘*/
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm2 != null) {
                        imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    break;
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
            // Reached for every accepted click except a save rejected as too long.
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("个人简介");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onBackPressed() {
        // Any view attached to the window supplies a valid token, so the save button's token is
        // used here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
        }
        super.onBackPressed();
    }
}
