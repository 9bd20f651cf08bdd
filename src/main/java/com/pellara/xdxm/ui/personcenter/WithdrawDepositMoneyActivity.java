/*
 * Withdrawal confirmation screen: it reads the payout account details and the amount from the
 * launching Intent, lets the user enter a whole-number amount, signs the request and hands it to
 * the presenter. The network check in initViews must pass before the Intent extras are read, and
 * the refresh button repeats that check. getData validates the input, then posts message 1 to
 * mHandler, which calls the presenter with the shared fields. The presenter answers through
 * onSuccess, which sets ifs and maxString before showPopupWindow reads them. The popup's button
 * closes the whole activity.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.ActionBar;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.EmptyResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.WithdrawDepositMoneyPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.util.update.MD5;

import de.greenrobot.event.EventBus;

public class WithdrawDepositMoneyActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_all, tv_yes_money, tv_yes, tv_title, tv_text;
    private Button btn_next, btn_refresh, btn_refresh_two;
    /**
     * Holds the last amount that parsed successfully; onDestroy resets it to 0.
     */
    private int amount = 0;
    private String balanceText = "";
    private String gsid = "";
    private EditText et_number_money;
    private LinearLayout layout;
    private RelativeLayout rlayout_net;
    private String money = "";
    private String subject = "";
    private String zhanghao = "";
    private String hu_ming = "";
    private String sign = "";
    private String nickname = "";
    private String openid = "";
    private PopupWindow popWindow;
    private String code = "";
    /**
     * Chooses which Intent extras fill zhanghao and hu_ming, and is sent to the presenter as a
     * string; it stays 0 if getcontent never ran because there was no network.
     */
    private int tag = 0;
    private WithdrawDepositMoneyPresenter mUserWithdrawDepositMoneyPresenter;

    /**
     * Message 1 sends the fields current at that moment, so getcontent and getData must have
     * filled them first; any exception thrown while building the call is only printed, and the
     * user sees no feedback.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        mUserWithdrawDepositMoneyPresenter.getData(SaveData.getData(WithdrawDepositMoneyActivity.this)[3].toString(), money, subject, zhanghao, hu_ming, sign, tag + "", code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * maxString keeps the server message, and ifs picks the popup text: 0 for success, 1 for
     * failure.
     */
    private String maxString = "";
    private int ifs = 0;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_deposit_money);
        super.onCreate(savedInstanceState);
        mUserWithdrawDepositMoneyPresenter = new WithdrawDepositMoneyPresenter();
        // The base class field and this field refer to the same presenter, which this view is
        // attached to before any request is made.
        presenter = mUserWithdrawDepositMoneyPresenter;
        mUserWithdrawDepositMoneyPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        layout = findViewById(R.id.layout);
        btn_next = findViewById(R.id.btn_next);
        tv_all = findViewById(R.id.tv_all);
        tv_yes_money = findViewById(R.id.tv_yes_money);
        et_number_money = findViewById(R.id.et_number_money);

        // Besides checking the network, this wires the refresh buttons; the Intent extras are
        // loaded only when the network is available.
        isNet();

    }

    /**
     * Returns true and loads the content when the network is enabled, otherwise shows the
     * no-network layout; each call looks up the views and sets the listeners again.
     */
    public boolean isNet() {
        boolean b;
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            b = false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            b = true;
        }
        return b;
    }

    public void getcontent() {
        // The launcher must pass "tag" as a numeric string; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, and nothing here catches it.
        tag = Integer.parseInt(getIntent().getStringExtra("tag"));
        money = getIntent().getStringExtra("money");
        // Tag 2 uses openid as the account with an empty holder name, tags 1 and 3 read account
        // and username (3 also reads code), and any other tag leaves the empty defaults.
        if (2 == tag) {
            openid = getIntent().getStringExtra("openid");
            nickname = getIntent().getStringExtra("nickname");
            EBLog.i("==", "money==" + money + "openid==" + openid + "nickname==" + nickname);
            zhanghao = openid;
            hu_ming = "";
        } else if (1 == tag) {
            zhanghao = getIntent().getStringExtra("account");
            hu_ming = getIntent().getStringExtra("username");
            EBLog.i("==", "money==" + money + "zhanghao==" + zhanghao + "hu_ming==" + hu_ming);
        } else if (3 == tag) {
            zhanghao = getIntent().getStringExtra("account");
            hu_ming = getIntent().getStringExtra("username");
            code = getIntent().getStringExtra("code");
            EBLog.i("==", "money==" + money + "-----zhanghao==" + zhanghao + "-----hu_ming==" + hu_ming + "-----code==" + code);
        }
        // The Intent amount is shown as the available balance, and the "all" button copies it into
        // the input.
        tv_yes_money.setText(money + "");
    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    protected void onDestroy() {
        amount = 0;
        balanceText = "";
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Clicks that Utils.isFastDoubleClick filters out are dropped entirely, including the
        // super.onClick call at the end.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_next:
                    // The keyboard is hidden before the input is validated and possibly submitted.
                    getInput(v);
                    getData();
                    break;
                case R.id.layout:
                    getInput(v);
                    break;

                case R.id.tv_all:
                    // The displayed text is copied as is, so it still has to pass the checks in
                    // getData.
                    balanceText = tv_yes_money.getText().toString();
                    et_number_money.setText(balanceText);
                    break;

                case R.id.btn_refresh_two:
                    try {
                        // startActivity throws if no activity handles the Wi-Fi settings action,
                        // so the exception is caught and printed.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
            super.onClick(v);
        }

    }

    private void getData() {
        // The typed text replaces the money value that came from the Intent.
        money = et_number_money.getText().toString();
        if ("".equals(money)) {
            showToast("请输入提现金额");
        } else {
            // Any "." is rejected before parsing, so "12.5" gets the no-decimals toast instead of
            // a parse failure.
            if (money.contains(".")) {
                showToast("提现金额不能添加小数！");
            } else {
                try {
                    // Text such as "abc" throws here and is only printed: no toast appears, and
                    // the log below shows the previous amount.
                    amount = Integer.parseInt(money);
                    // The accepted range is 1 to 10000 inclusive, so "10000" passes and "0" or
                    // "10001" is rejected.
                    if (amount <= 0 || amount >= 10001) {
                        showToast("提款金额在0--10000之间");
                    } else {
                        subject = "提现";
                        // Joins user data index 3, the typed amount and the subject with "&" (for
                        // amount 250: value, "&250&", then the subject) and MD5-encodes the result
                        // as the request signature.
                        sign = MD5.Encode(SaveData.getData(this)[3].toString() + "&" + money + "&" + subject);
                        Message message = new Message();
                        message.what = 1;
                        // The presenter call runs when the main looper handles this message, not
                        // inside the click handler.
                        mHandler.sendMessage(message);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                EBLog.i("==", "a==" + amount);
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("提现金额");
    }

    /**
     * 点击空白区域隐藏键盘.
     */
    private void getInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        // Only EmptyResp responses are handled; a success value of "0" means the withdrawal was
        // accepted.
        if (response instanceof EmptyResp) {
            EBLog.i("tag==", "tag==1111111");
            EmptyResp emptyResponse = (EmptyResp) response;
            if ("0".equals(emptyResponse.getSuccess())) {
                EBLog.i("tag==", "tag==1111111");
                // The default EventBus gets a MessageEvent with this class name and "1", and only
                // in the accepted case.
                EventBus.getDefault().post(new MessageEvent("WithdrawDepositMoneyActivity", "1"));
                ifs = 0;
                maxString = emptyResponse.getMessage();
                showPopupWindow(btn_next);
            } else {
                // On failure the same server message appears both as a toast and in maxString, and
                // the popup is still shown.
                ifs = 1;
                maxString = emptyResponse.getMessage();
                showPopupWindow(btn_next);
                EBLog.i("tag==", "tag==22222222");
                showToast(emptyResponse.getMessage());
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
    public void clearEditContent() {

    }

    /**
     * The popup is inflated once and reused, and initPop runs on every call so the texts follow
     * the current ifs.
     */
    private void showPopupWindow(View parent) {
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_tijiao, null);
            popWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        }
        initPop(popWindow.getContentView());
        // 设置好参数之后再show
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void initPop(View view) {
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_title = view.findViewById(R.id.tv_title);
        tv_text = view.findViewById(R.id.tv_text);
        // On failure tv_text gets maxString but stays hidden, so the popup shows only the failure
        // title.
        if (ifs == 0) {
            tv_title.setText("提交成功!");
            tv_text.setVisibility(View.VISIBLE);

            tv_text.setText("审核时间3天,审核通过后到账,可在钱包明细中查到提款记录");
        } else {
            tv_title.setText("提交失败！");
            tv_text.setVisibility(View.GONE);
            tv_text.setText(maxString);
        }
        // Whatever the outcome, dismissing the popup also finishes the activity; the listener is
        // set again on each show.
        tv_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                finish();//结束当前的activity生命周期
            }
        });
    }
}
