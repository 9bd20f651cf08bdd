/*
 * Consultation chat page. After a connectivity check it asks ServicePresenter for data using slot
 * 3 of SaveData, and keeps the first row's txurl from a successful ServiceTwoResp. Each typed
 * message is appended to the list with that txurl as its head image, so messages sent before the
 * reply carry the initial empty value. An offline banner offers a retry and a jump to Wi-Fi
 * settings.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.ServiceAdapter;
import com.pellara.xdxm.bean.home.ServiceResp;
import com.pellara.xdxm.bean.home.ServiceTwoResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.ServicePresenter;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

/**
 * 咨询: 教师发出的消息带着 head.do 给的头像列在会话里
 */
public class ServiceActivity extends BaseActivity implements IUserFamilyView {

    private ServicePresenter mUserServicePresenter;
    private ServiceAdapter mAdapter;
    private ListView listView;
    private EditText et_content;
    private Button send_button;
    /**
     * The list is shared with ServiceAdapter, so each addition must be followed by
     * notifyDataSetChanged on the main thread.
     */
    private ArrayList<ServiceResp> list = new ArrayList<ServiceResp>();
    /**教师头像*/
    private String txurl = "";

    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
        // super.onCreate runs initViews and setHeader, which look up views, so the layout is set
        // first; the presenter is only created afterwards.
        super.onCreate(savedInstanceState);
        // Assigning the base field as well lets BaseActivity.onDestroy detach this presenter and
        // cancel its requests.
        presenter = mUserServicePresenter = new ServicePresenter();
        mUserServicePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.listView);
        et_content = findViewById(R.id.et_content);
        send_button = findViewById(R.id.send_button);
        mAdapter = new ServiceAdapter(this, list);
        listView.setAdapter(mAdapter);
        isNet();
    }

    /**
     * 检测有无网络
     */
    public boolean isNet() {
        // The view lookups and listeners are set again on every call, including retries from
        // btn_refresh.
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // When offline, the banner and a toast are shown, false is returned and nothing is loaded;
        // tapping btn_refresh runs the check again.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            // The load goes through mHandler because this first runs inside super.onCreate, before
            // the presenter exists; the message is handled only after onCreate returns.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    @Override
    public void initListeners() {
        send_button.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks that Utils.isFastDoubleClick reports are ignored entirely, the back button
        // included.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.send_button:
                    String content = et_content.getText().toString().trim();
                    if ("".equals(content)) {
                        showToast("请输入咨询内容");
                        return;
                    }
                    // 教师的消息显示在 layout_two 一侧
                    ServiceResp resp = new ServiceResp();
                    // The message is filled through the _two setters with tag "2"; its head is
                    // whatever onSuccess has stored in txurl so far.
                    resp.setTag("2");
                    resp.setContent_two(content);
                    resp.setHead_two(txurl);
                    resp.setTime(System.currentTimeMillis());
                    list.add(resp);
                    mAdapter.notifyDataSetChanged();
                    listView.setSelection(list.size() - 1);
                    et_content.setText("");
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // A device without this settings screen throws here; the exception is
                        // caught so the page stays open.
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
            // Passed on so that ll_back still finishes the page.
            super.onClick(v);
        }
    }

    /**
     * The handler is created during construction on the main thread, so messages are handled
     * there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Exceptions here are printed and swallowed, leaving the page without data
                        // and without a message.
                        mUserServicePresenter.getData(SaveData.getData(ServiceActivity.this)[3].toString(), "1");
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
        // tv_title must be in this layout; otherwise title is null and this line throws.
        title.setText("咨询");
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ServiceTwoResp) {
            ServiceTwoResp serviceResponse = (ServiceTwoResp) response;
            // "0" counts as success; any other value shows the server's message instead.
            if ("0".equals(serviceResponse.getSuccess())) {
                txurl = serviceResponse.getEntities().getRows().get(0).getTxurl();
            } else {
                showToast(serviceResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMsg, String code) {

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
}
