/*
 * Edits either a study plan (ifs "1") or a study summary (ifs "3") for the entry given by the
 * "Num_id" extra. Any existing text from the "num_jihua" extra is prefilled. The submit button
 * trims and cleans the text, rejects it if too long or empty, then goes through mHandler to send
 * it to the presenter with type "1" for a plan or "2" for a summary. On a "0" success it posts a
 * MessageEvent carrying its own simple name and "1", then finishes. TeachingPlanIndividualActivity
 * listens for that event and closes as well.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingPlanResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingPlanPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

public class TeachingPlanActivity extends BaseActivity implements IUserFamilyView {

    private LinearLayout ll_back;
    private Button btn_regist;
    private EditText et_personal;
    private TeachingPlanPresenter mUserTeachingPlanPresenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    /**
     * Set in getcontent. ifs selects plan or summary mode throughout the screen, and num_jihua is
     * reused as the text to submit.
     */
    private String num_id = "", num_jihua = "", ifs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so views can be looked up while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_teaching_plan);
        super.onCreate(savedInstanceState);
        mUserTeachingPlanPresenter = new TeachingPlanPresenter();
        mUserTeachingPlanPresenter.attachView(this);
        presenter = mUserTeachingPlanPresenter;
    }

    @Override
    public void initViews() {
        ll_back = findViewById(R.id.ll_back);
        btn_regist = findViewById(R.id.btn_regist);
        et_personal = findViewById(R.id.et_personal);
        // Besides checking the network, isNet fills the editor from the extras when online.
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
        if (!NetWorkState.netIsEnable(TeachingPlanActivity.this)) {
            // Offline, the extras are not read, so ifs stays empty and neither prompts nor
            // submissions will act until a refresh succeeds.
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(TeachingPlanActivity.this, "当前没有网络", Toast.LENGTH_LONG);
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
        // The editor is prefilled, and its hint changed, only when the text extra is not the empty
        // string. Any ifs other than "1" or "3" leaves the editor blank.
        if ("1".equals(ifs)) {
            if (!"".equals(getIntent().getStringExtra("num_jihua"))) {
                num_jihua = getIntent().getStringExtra("num_jihua");
                et_personal.setText(num_jihua);
                et_personal.setHint("您输入的课程计划家长可查看");
            }
        } else if ("3".equals(ifs)) {
            if (!"".equals(getIntent().getStringExtra("num_jihua"))) {
                num_jihua = getIntent().getStringExtra("num_jihua");
                et_personal.setText(num_jihua);
                et_personal.setHint("您输入的课程总结家长可查看");
            }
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
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.btn_regist:
                // The trimmed input passes through StringUtil.splitSpace before checks, so length
                // and emptiness are judged on the processed text.
                num_jihua = StringUtil.splitSpace(et_personal.getText().toString().trim());
                // The limit rejects more than 1000 characters, so 1000 is the longest text accepted.
                if (1000 < num_jihua.length()) {
                    // Returning here skips hiding the keyboard, so it stays open while the user
                    // shortens the text.
                    showToast("字数不得多于1000字!");
                    return;
                } else {
                    if (!"".equals(num_jihua)) {
                        // The handler defers the presenter call until this click handler has
                        // returned.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                    else {
                        // Empty text sends nothing and only shows a mode-specific prompt. With any
                        // other ifs it is silently ignored.
                        if ("1".equals(ifs)) {
                            showToast("请添加计划内容");
                        } else if ("3".equals(ifs)) {
                            showToast("请添加总结内容");
                        }
                    }
                    // Reached for both the empty and non-empty cases, closing the keyboard after a
                    // send or a prompt.
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm2 != null) {
                        imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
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
                // Re-runs the network check, which on success re-reads the extras and refills the
                // editor, replacing any unsaved edits.
                isNet();
                break;
        }
        super.onClick(v);
    }


    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Maps the screen mode to the request type: plan mode "1" sends "1",
                        // summary mode "3" sends "2". Any other ifs sends no request.
                        if ("1".equals(ifs)) {
                            // Entry 3 of the array from SaveData.getData is the first argument.
                            // Any exception, such as a short array, is only printed.
                            mUserTeachingPlanPresenter.getData(SaveData.getData(TeachingPlanActivity.this)[3].toString(), num_id, num_jihua, "1");
                        } else if ("3".equals(ifs)) {
                            mUserTeachingPlanPresenter.getData(SaveData.getData(TeachingPlanActivity.this)[3].toString(), num_id, num_jihua, "2");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void setHeader() {
        super.setHeader();
        // The title follows the mode. Any other ifs leaves the base header's title text.
        if ("1".equals(ifs)) {
            title.setText("学习计划");
        } else if ("3".equals(ifs)) {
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
            TeachingPlanResp teachingPlanResponse = (TeachingPlanResp) response;
            if ("0".equals(teachingPlanResponse.getSuccess())) {
                EBLog.i("tag==", "tag==" + 1111111);
                // The event id TeachingPlanActivity's simple name, with the non-null obj "1", is
                // what TeachingPlanIndividualActivity waits for before closing itself.
                EventBus.getDefault().post(new MessageEvent(TeachingPlanActivity.class.getSimpleName(), "1"));
                showToast("添加成功");
                // On success the editor closes itself. On failure it stays open with the text
                // kept, so the user can retry.
                finish();
            } else {
                EBLog.i("tag==", "tag==" + 22222222);
                showToast(teachingPlanResponse.getMessage());
            }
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
