/*
 * Message list screen that loads entries for the saved user and shows them in an AutoListView.
 * initViews runs isNet, which posts message 1 to mHandler when the network is up. The handler
 * passes slot 3 of SaveData to MessagePresenter.getData. The response arrives in onSuccess, which
 * builds the list through initList. The header's right button opens ServiceActivity, and the
 * offline banner's buttons repeat the check or open Wi-Fi settings.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.MessageAdapter;
import com.pellara.xdxm.bean.home.MessageResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MessagePresenter;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements IUserFamilyView {

    /**
     * Assigned in onCreate together with the inherited presenter field; mHandler calls it.
     */
    private MessagePresenter mUserMessagePresenter;

    private MessageAdapter mAdapter;

    private AutoListView listView;

    /**
     * Page size passed to the list in initList.
     */
    private int count = 8; //每页加载8条

    private int page = 1;

    private int currentPage = 1; //现在的页面

    private Bundle bundle;


    //是否刷新
    public boolean isfresh = false;

    //是否刷新ListView
    public boolean isfreshListView = false;

    String gsids = "";

    String num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        presenter = mUserMessagePresenter = new MessagePresenter();
        mUserMessagePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.listView);


        // right is an inherited header view; setHeader sets its text and initListeners makes it
        // clickable.
        right = findViewById(R.id.tv_right);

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
        // Offline: banner and toast, and no request. Online: banner hidden and message 1 posted,
        // so each press of btn_refresh reloads the messages while connected.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            try {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg); // 发送消息
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 统一控件处里事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored before the switch.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //头部控件
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // The header's right button opens ServiceActivity.
                Intent serviceintent = new Intent(this, ServiceActivity.class);
                startActivity(serviceintent);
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
    }

    @Override
    public void initListeners() {
        right.setOnClickListener(this);

    }


    // Handler，请求消息数据
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 requests the messages with slot 3 of the saved data; a missing value
            // throws inside the try and is only printed.
            switch (msg.what) {
                case 1:
                    try {
                        mUserMessagePresenter.getData(SaveData.getData(MessageActivity.this)[3].toString());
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
        if ("StudentInformationActivity".equals(event.id)) {
            if ("1".equals(event.obj)) {

            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("消息");
        // The right header button reads 咨询 and leads to ServiceActivity.
        right.setText("咨询");
    }


    @Override
    public void clearEditContent() {

    }


    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        // Only a "0" result with at least one row builds the list; an empty row list or a failed
        // result shows the server's message instead.
        if (response instanceof MessageResp) {
            MessageResp messageResponse = (MessageResp) response;
            if ("0".equals(messageResponse.getSuccess())) {
                if (messageResponse.getEntities().getRows().size() != 0) {
                    initList(messageResponse.getEntities().getRows());
                } else {
                    showToast(messageResponse.getMessage());
                }
            } else {
                showToast(messageResponse.getMessage());
            }
        }
    }


    private void initList(ArrayList<MessageResp.Entitis.Rows> rows) {
        // Each successful response replaces the adapter with a new one over the returned rows.
        listView.setPageSize(count);
        mAdapter = new MessageAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // 设置刷新监听
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Pull-to-refresh ends at once without asking for the data again.
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 设置加载监听
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    // Load-more shows a toast and ends without fetching another page.
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Item点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
