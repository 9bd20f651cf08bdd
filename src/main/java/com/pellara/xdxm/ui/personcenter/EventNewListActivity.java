/*
 * Loads a list of rows through EventNewListPresenter and shows them in a ListView, with an overlay
 * that offers retry or Wi-Fi settings when the device has no network. isNet checks connectivity
 * and, when online, posts message 1 to mHandler, which sets tag to 1 and asks the presenter for
 * data. The presenter answers through the IUserFamilyView callbacks, and onSuccess passes the rows
 * to initList. The presenter must be attached in onCreate before that posted message is handled,
 * because the handler calls it directly.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.EventNewListAdapter;
import com.pellara.xdxm.bean.home.EventNewListResp;
import com.pellara.xdxm.biz.personcenter.EventNewListPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

public class EventNewListActivity extends BaseActivity implements IUserFamilyView {
    private LinearLayout ll_backs;
    private TextView tv_titles,tv_right;
    private ListView listView;
    private DialogView dialogView;
    private LinearLayout linearLayout2;
    private Button btn_refresh,btn_refresh_two;
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false,  isfreshListView=false;
    private String site="";
    /**
     * Marks which request the next onSuccess answers; only the value 1 is handled, and the handler
     * sets it just before each request.
     */
    private int tag = 1;
    /**
     * Created with the thread's looper at construction, so messages run on the main thread;
     * posting instead of calling getData directly defers the request to a later looper pass.
     * Exceptions from getData or from reading SaveData are caught and printed, so a failed request
     * leaves the list as it was.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try  {
                        tag = 1;
                        // The argument is index 3 of the array SaveData.getData returns; a shorter
                        // array throws and lands in the catch below.
                        mUserEventNewListPresenter.getData(SaveData.getData(EventNewListActivity.this)[3]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    };
    private RelativeLayout rlayout_net;
    private ArrayList<EventNewListResp.Entitis.Rows> rows = new ArrayList<>();
    private String amount = "";
    private String people = "";
    private EventNewListPresenter mUserEventNewListPresenter;
    private EventNewListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the view hierarchy is in place before
        // BaseActivity.onCreate runs.
        setContentView(R.layout.activity_event_new_list);
        super.onCreate(savedInstanceState);
        // The same instance is kept in the base class field presenter and in the typed field the
        // handler uses.
        presenter = mUserEventNewListPresenter = new EventNewListPresenter();
        mUserEventNewListPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        ll_backs = findViewById(R.id.ll_backs);
        linearLayout2 = findViewById(R.id.linearLayout2);
        tv_titles = findViewById(R.id.tv_titles);
        tv_titles.setText("好友邀请榜");
        listView = findViewById(R.id.lv_list);
        isNet();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns false and shows the no-network overlay with a long toast when NetWorkState reports
     * no connection; otherwise hides the overlay and posts message 1 to start a load. Each call
     * looks up both refresh buttons again and re-registers this activity as their click listener,
     * so the same method serves startup and the retry button.
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (NetWorkState.netIsEnable(this) == false) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
        return true;
    }

    @Override
    public void initListeners() {
        ll_backs.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // 防止快速多次点击
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_backs:
                EventNewListActivity.this.finish();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings screen by action string; if no activity
                    // handles it, startActivity throws and the exception is only printed.
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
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
    public void setHeader() {
        super.setHeader();

    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==","tag=="+tag);
        // Responses are ignored unless tag is 1 and the object is an EventNewListResp; a success
        // field of "0" means data, and any other value shows the server message as a toast.
        if(1==tag&&response instanceof EventNewListResp){
            EventNewListResp eventNewListResponse = (EventNewListResp) response;
            if ("0".equals(eventNewListResponse.getSuccess())) {
                try {
                    // The field is replaced by the response's list; an exception from getEntities
                    // or initList skips the amount and people reads as well.
                    rows = eventNewListResponse.getEntities().getRows();
                    initList(rows);
                    // get(0) throws if main is empty; the catch then leaves amount and people as
                    // they were.
                    amount = eventNewListResponse.getEntities().getMain().get(0).getAmount();
                    people = eventNewListResponse.getEntities().getMain().get(0).getPeople();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast(eventNewListResponse.getMessage());
            }
        }
    }

    /**
     * Builds a new adapter over the given list on every call and sets it on the ListView,
     * replacing any previous adapter.
     */
    private void initList(ArrayList<EventNewListResp.Entitis.Rows> rows) {
        mAdapter = new EventNewListAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Uses the dialog created in initViews, so this must not run before initViews.
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void clearEditContent() {
    }
}
