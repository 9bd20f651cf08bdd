/*
 * Collects a payment amount for a course and submits it. getcontent fills the title and the age,
 * level or grade rows from intent extras. The next button validates the amount and posts a message
 * to mHandler, and the handler asks the payment presenter to send the user's stored data together
 * with the course fields. onSuccess treats a response whose success field is "0" as saved,
 * broadcasts a MessageEvent over EventBus and closes the screen. A network check runs first; while
 * offline the content is not loaded, and a banner with refresh and Wi-Fi settings buttons is shown
 * instead.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.PaymentResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.PaymentPresenter;
import com.pellara.xdxm.biz.personcenter.PaymentTwoPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

/***
 * 缴费
 */
public class PaymentActivity extends BaseActivity implements IUserFamilyView {
    private PaymentPresenter mUserPaymentPresenter;
    private PaymentTwoPresenter mUserPaymentTwoPresenter;
    private Button btn_refresh, btn_refresh_two;
    private RelativeLayout rlayout_net;
    private TextView tv_titles, tv_money, tv_nl, tv_nl_cont, tv_dj, tv_dj_cont;
    private LinearLayout layout_two, layout_one;
    private EditText et_money;
    private Button btn_next;
    private String new_course = "", listStr = "";
    /**
     * Marks which request a response belongs to; onSuccess handles responses only while it is 1,
     * and the handler sets it to 1 before each submit.
     */
    private int tag = 1;
    /**
     * new_level stays empty unless the intent supplies it, which keeps Replace from receiving null
     * for the level row.
     */
    private String money = "", new_level = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's creation runs any view lookups.
        setContentView(R.layout.activity_payment);
        super.onCreate(savedInstanceState);
        presenter = mUserPaymentPresenter = new PaymentPresenter();
        mUserPaymentPresenter.attachView(this);

        // Both presenters are attached to this view; after these two assignments the base class's
        // presenter field holds the second one.
        presenter = mUserPaymentTwoPresenter = new PaymentTwoPresenter();
        mUserPaymentTwoPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        btn_next = findViewById(R.id.btn_next);
        et_money = findViewById(R.id.et_money);
        tv_money = findViewById(R.id.tv_money);
        tv_titles = findViewById(R.id.tv_titles);
        layout_one = findViewById(R.id.layout_one);
        tv_nl = findViewById(R.id.tv_nl);
        tv_nl_cont = findViewById(R.id.tv_nl_cont);
        layout_two = findViewById(R.id.layout_two);
        tv_dj = findViewById(R.id.tv_dj);
        tv_dj_cont = findViewById(R.id.tv_dj_cont);
        SpannableString ss = new SpannableString("请输入金额");
        // true makes 14 a size in dp, so the hint keeps this size whatever text size the field
        // itself uses.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_money.setHint(new SpannedString(ss));
        isNet();
    }

    /**
     * Rebinds the banner buttons on every call so it can be rerun from the refresh button; returns
     * whether the network was reachable.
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
            getcontent();
        }
        return true;
    }

    /**
     * 获取跳转过来的内容
     */
    public void getcontent() {
        // listStr must be present because Replace dereferences it; a null type falls into the
        // grade branch below, and subject_id is only logged.
        new_course = getIntent().getStringExtra("new_course");
        new_remark = getIntent().getStringExtra("new_remark");
        subject_id = getIntent().getStringExtra("subject_id");
        type = getIntent().getStringExtra("type");
        listStr = getIntent().getStringExtra("listStr");
        if (getIntent().getStringExtra("new_level") != null) {
            new_level = getIntent().getStringExtra("new_level");
        }
        EBLog.i("==", "new_course==" + new_course + "-new_remark==" +
                new_remark + "-subject_id==" + subject_id + "-new_level==" + new_level
                + "-listStr==" + listStr);
        tv_titles.setText(new_course);
        // Type "0" shows two rows, age and level; every other value, null included, shows one row
        // labelled as grade and hides the level row.
        if ("0".equals(type)) {
            layout_two.setVisibility(View.VISIBLE);
            tv_nl.setText("年龄");
            tv_dj.setText("等级");
            tv_nl_cont.setText(Replace(listStr));
            tv_dj_cont.setText(Replace(new_level));
        } else {
            layout_two.setVisibility(View.GONE);
            tv_nl.setText("年级");
            tv_nl_cont.setText(Replace(listStr));
        }
    }

    public String Replace(String text) {
        // Removes every square bracket, e.g. "[A, B]" becomes "A, B"; a null argument throws.
        return text.toString().replace("[", "").replace("]", "");
    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        tv_money.setOnClickListener(this);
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
        // A click judged too fast after the previous one is dropped entirely, super.onClick
        // included.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_money:
                    try {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "https://203.0.113.10/PellaRaApp/pricelist.jsp");// 学员缴费标准说明
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_next://提交
                    // The amount is trimmed and passed through StringUtil.splitSpace; only an
                    // empty result is rejected here, and any other text goes on to the presenter.
                    money = StringUtil.splitSpace(et_money.getText().toString().trim());
                    if ("".equals(money)) {
                        showToast("请输入金额！");
                    } else {
                        // The request is not made inline: message 1 is queued to mHandler, which
                        // runs it on a later pass of the main looper.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }

                    break;
                case R.id.btn_refresh_two:
                    try {
                        // A failure to open the Wi-Fi settings screen is printed rather than
                        // crashing the activity.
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
            // Runs after every handled click, so the base class also sees ll_back and the other
            // ids after the cases above.
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("科目课酬");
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

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {

        // Results from any other request or of another type are ignored, and errors arrive through
        // onError, which does nothing.
        if (1 == tag && response instanceof PaymentResp) {
            PaymentResp paymentResponse = (PaymentResp) response;//请求返回数据
            // Success is the string "0"; any other value shows the server's message and keeps the
            // screen open for another try.
            if ("0".equals(paymentResponse.getSuccess())) {
                showToast("保存成功");
                // EventBus subscribers learn that the payment was saved through the source name
                // and the value "1".
                EventBus.getDefault().post(new MessageEvent("PaymentActivity", "1"));
                finish();
            } else {
                showToast(paymentResponse.getMessage());
            }
        }
    }

    /**
     * Built during field initialization with the no-argument constructor, so it uses the looper of
     * the thread that creates the activity, which is the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // The first argument is element 3 of the array from SaveData.getData; a
                        // missing element or null data throws, and the exception is only printed,
                        // so nothing is sent and no toast appears.
                        mUserPaymentPresenter.putData(SaveData.getData(PaymentActivity.this)[3].toString(),
                                new_course, listStr, money, new_remark, new_level);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private String grade="";
    private String new_remark="";
    private String subject_id="";
    private String type="";
    /***
     * 分割小学升初中
     *
     * @param listString
     */
    private void getMin(String listString) {
        // Checks the grades in this fixed order and keeps the first hit, so a list holding both
        // 三年级 and 五年级 yields 三年级; when nothing matches, grade keeps its previous value.
        if (listString.contains("一年级")) {
            grade = "一年级";
        } else if (listString.contains("二年级")) {
            grade = "二年级";
        } else if (listString.contains("三年级")) {
            grade = "三年级";
        } else if (listString.contains("四年级")) {
            grade = "四年级";
        } else if (listString.contains("五年级")) {
            grade = "五年级";
        } else if (listString.contains("六年级")) {
            grade = "六年级";
        } else if (listString.contains("小升初")) {
            grade = "小升初";
        }
    }
}
