/*
 * Wallet screen that shows the account balance and links to the wallet detail and withdrawal
 * screens. isNet, called from initViews and from the refresh button, posts message 1 to mHandler
 * when online. The handler asks MoneyPresenter for data with slot 3 of SaveData. onSuccess keeps
 * the first row's balance and id in qb_money and qb_id and writes the balance label. The withdraw
 * button reads qb_money, and a matching MessageEvent triggers a fresh request.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.MoneyResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MoneyPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

public class MoneyActivity extends BaseActivity implements IUserFamilyView {

    /**
     * Assigned in onCreate along with the inherited presenter field; mHandler calls it.
     */
    private MoneyPresenter mUserMoneyPresenter;

    private Button btn_look;
    private Button btn_raise;
    private Bundle bundle;

    private TextView tv_money;
    private TextView tv_details;

    //账户余额
    private String qb_money = "";

    //qb_id
    private String qb_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money);
        super.onCreate(savedInstanceState);
        presenter = mUserMoneyPresenter = new MoneyPresenter();
        mUserMoneyPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        btn_look = findViewById(R.id.btn_look);
        btn_raise = findViewById(R.id.btn_raise);
        tv_money = findViewById(R.id.tv_money);
        tv_details = findViewById(R.id.tv_details);

        isNet();

    }

    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    /**
     * 检测有无网络
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Online, posts message 1 so the balance is requested; offline, shows the banner and a
        // toast and sends nothing.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg); // 发送消息
        }
        return true;
    }

    @Override
    public void initListeners() {
        btn_look.setOnClickListener(this);
        btn_raise.setOnClickListener(this);
        tv_details.setOnClickListener(this);

    }


    // Handler，请求钱包数据
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Requests the wallet with slot 3 of the saved data; any exception,
                        // including one from a missing value, is only printed.
                        mUserMoneyPresenter.getData(SaveData.getData(MoneyActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public void initData() {

    }


    @Override
    public void onEventMainThread(MessageEvent event) {
        // A MessageEvent with id WithdrawDepositMoneyActivity and a non-null obj reloads the
        // balance through the same message 1 path.
        if ("WithdrawDepositMoneyActivity".equals(event.id)) {
            if (event.obj != null) {
                //刷新数据
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg); // 发送消息
            }
        }
        super.onEventMainThread(event);
    }

    /**
     * 统一控件处里事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before the switch and before super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //头部控件
            case R.id.ll_back:
                finish();
                break;
            //钱包明细
            case R.id.btn_look:
                // Opens the wallet detail list with no extras.
                startActivity(WalletDetailsActivity.class, null);
                break;
            //余额提现
            case R.id.btn_raise:
                // Only the exact strings "0" and "" count as no balance. Any other value, such as
                // "12.50", goes to WithdrawDepositActivity as the "money" extra. Before the first
                // response qb_money is "", so the button shows the toast.
                if ("0".equals(qb_money) || "".equals(qb_money)) {
                    showToast("余额不足");
                } else {
                    //启动余额提现界面
                    Intent intent = new Intent(this, WithdrawDepositActivity.class);
                    intent.putExtra("money", qb_money);
                    startActivity(intent);
                }
                break;
            //网络
            case R.id.btn_refresh_two:
                try {
                    // Opens Wi-Fi settings; a failure to start it is only printed.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                isNet();
                break;
            default:
                break;
        }

        // The base class also receives the click after the switch.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("钱包");
    }


    @Override
    public void clearEditContent() {

    }


    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof MoneyResp) {
            EBLog.i("tag==","tag==1111111");
            MoneyResp moneyResponse = (MoneyResp) response;
            if ("0".equals(moneyResponse.getSuccess())) {
                EBLog.i("tag==","tag==1111111");
                // Only the first row is read; with no rows, the earlier qb_money and qb_id are
                // kept.
                if (!moneyResponse.getEntities().getRows().isEmpty()) {
                    qb_money = moneyResponse.getEntities().getRows().get(0).getQb_money();
                    qb_id = moneyResponse.getEntities().getRows().get(0).getQb_id();
                }
                // The label is written only for a non-empty balance, so "12.50" shows as "¥12.50"
                // and an empty value leaves the label as it was.
                if (qb_money != null && !"".equals(qb_money)) {
                    tv_money.setText("¥" + qb_money);
                }
            } else {
                EBLog.i("tag==","tag==22222222");
                // A result other than "0" shows the server message and leaves the stored balance
                // unchanged.
                showToast(moneyResponse.getMessage());
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
