/*
 * Shows a saved study plan (ifs "2") or study summary (ifs "4") read-only, and lets the user open
 * TeachingPlanActivity to edit it. On "修改" the mode is mapped to the editor's codes: "2" becomes
 * "1" and "4" becomes "3". The entry id and current text are passed along. When the editor posts
 * its success MessageEvent, this screen finishes as well, so the user returns past the outdated
 * view. onSuccess here only logs.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingPlanResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingPlanPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

public class TeachingPlanIndividualActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_patriarch, tv_teacher, tv_grade, tv_money;
    private Button btn_regist;
    private ScrollView scrollView1;
    private TeachingPlanPresenter mUserTeachingPlanPresenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    private String num_id = "", num_jihua = "",ifs="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so views can be looked up while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_teaching_plan_individual);
        super.onCreate(savedInstanceState);
        mUserTeachingPlanPresenter = new TeachingPlanPresenter();
        mUserTeachingPlanPresenter.attachView(this);
        presenter = mUserTeachingPlanPresenter;
    }

    @Override
    public void initViews() {
        // The saved text is displayed in tv_patriarch, and the button label is changed to match
        // the mode.
        tv_patriarch = findViewById(R.id.tv_patriarch);
        btn_regist = findViewById(R.id.btn_regist);

        isNet();
    }


    /**
     * @return 有无网络
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        //检查网络连接
        if (!NetWorkState.netIsEnable(TeachingPlanIndividualActivity.this)) {
            // Offline, the extras are not read, so ifs stays empty and the edit button and title
            // do nothing mode-specific until a refresh succeeds.
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(TeachingPlanIndividualActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }

    /**
     * 获取传过来的值
     */
    public void getcontent() {
        num_id = getIntent().getStringExtra("Num_id");
        ifs = getIntent().getStringExtra("ifs");
        // A plan is read from the "num_jihua" extra, while a summary is read from "num_zj". Both
        // are kept in num_jihua for forwarding. Text and label change only when the extra is not
        // the empty string.
        if ("2".equals(ifs)){
            if (!"".equals(getIntent().getStringExtra("num_jihua"))) {
                num_jihua = getIntent().getStringExtra("num_jihua");
                tv_patriarch.setText(num_jihua);
                btn_regist.setText("修改计划");
            }
        }else if ("4".equals(ifs)){
            if (!"".equals(getIntent().getStringExtra("num_zj"))) {
                num_jihua = getIntent().getStringExtra("num_zj");
                tv_patriarch.setText(num_jihua);
                btn_regist.setText("修改总结");
            }
        }

    }

    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Closes only for events whose id is TeachingPlanActivity's simple name and whose obj is
        // non-null. TeachingPlanActivity posts exactly that after a successful save.
        if (TeachingPlanActivity.class.getSimpleName().equals(event.id)) {
            if (event.obj != null) {
                finish();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // A rapid second click returns early, so super.onClick is skipped for it as well.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_regist:
                if ("2".equals(ifs)){
                    Intent intent = new Intent(this, TeachingPlanActivity.class);
                    // The text is always forwarded under "num_jihua", the key TeachingPlanActivity
                    // reads, even when it came from the "num_zj" extra.
                    intent.putExtra("ifs", "1");
                    intent.putExtra("Num_id", num_id);
                    intent.putExtra("num_jihua", num_jihua);
                    startActivity(intent);
                }else if ("4".equals(ifs)){
                    Intent intent = new Intent(this, TeachingPlanActivity.class);
                    intent.putExtra("ifs", "3");
                    intent.putExtra("Num_id", num_id);
                    intent.putExtra("num_jihua", num_jihua);
                    startActivity(intent);
                }
                break;
            case R.id.btn_refresh_two:
                try {
                    Intent intent_set = new Intent(
                            android.provider.Settings.ACTION_WIFI_SETTINGS);
                    // Opens the system Wi-Fi settings. A failure to start that screen is printed
                    // and ignored.
                    startActivity(intent_set);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // Re-runs the network check, which on success re-reads the extras and refreshes
                // the shown text.
                isNet();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // The title follows the mode. Any other ifs leaves the base header's title text.
        if ("2".equals(ifs)){
            title.setText("学习计划");
        }else if ("4".equals(ifs)){
            title.setText("学习总结");
        }
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof TeachingPlanResp) {
            EBLog.i("tag==", "tag==" + 1111111);
        }
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, using btn_regist's window token, before the default back
        // handling runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
        }
        super.onBackPressed();
    }
}
