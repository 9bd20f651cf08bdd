/*
 * Shows a teaching center screen with two tabs, parent feedback and child plans, that share one
 * AutoListView and one blank and network-error area. Tab clicks, pull-to-refresh, events from
 * other screens and a successful network check each post a message to mHandler, which sets tag and
 * asks the matching presenter for data. Presenters report back through onSuccess, which uses tag
 * to accept only the response type of the active tab. It then rebuilds the list with a new adapter
 * and switches between the list and the blank page. setColor keeps the tab highlight in step with
 * each request.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.TeachingAdapter;
import com.pellara.xdxm.adapter.TeachingTwoAdapter;
import com.pellara.xdxm.bean.home.TeachingPlanResp;
import com.pellara.xdxm.bean.home.TeachingResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingPlanPresenter;
import com.pellara.xdxm.biz.personcenter.TeachingPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

/**
 * @ClassName: TeachingActivity
 * @Description 教学中心
 */

public class TeachingActivity extends BaseActivity implements IUserFamilyView {

    private Button back;

    private TextView /**家长个人反馈、家长孩子计划*/
            tv_major, tv_no_major;
    private LinearLayout /**家长个人反馈、家长孩子计划 布局*/
            layout_major, layout_no_major;
    private AutoListView /**个人反馈*/
            listView;
    private RelativeLayout /**网络异常或没有数据 页面*/
            rlayout_net, rlayout_blank;
    private View view_xian01, view_xian02;
    private Button btn_refresh, btn_refresh_two;

    private int heightScreen, widthScreen;

    /**
     * Page size handed to listView.setPageSize by both initList and initListTwo.
     */
    private int count = 8; // 每页获取数据数量
    private int page = 1; // 根据页数获取数据
    private int currentPage = 1;// 当前页数
    public boolean isfresh = false;//下拉
    public boolean isfreshListView = false;

    private int countTwo = 8; // 每页获取数据数量
    private int pageTwo = 1; // 根据页数获取数据
    private int currentPageTwo = 1;// 当前页数
    public boolean isfreshTwo = false;//下拉
    public boolean isfreshListViewTwo = false;


    /**
     * Which tab's request was last dispatched: 1 for feedback, 2 for plans, 3 only through message
     * 3. It is written in handleMessage and read in onSuccess to drop responses of the other tab's
     * type. It starts at 1, matching the feedback load that isNet triggers.
     */
    private int tag = 1;

    private DialogView dialogView;

    private TeachingPresenter mUserTeachingPresenter;
    private TeachingPlanPresenter mUserTeachingPlanPresenter;

    private TeachingAdapter mAdapter;
    private TeachingTwoAdapter mAdapterTwo;

    private Bundle bundle;

    private String fk_remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teaching);
        super.onCreate(savedInstanceState);
        presenter = mUserTeachingPresenter = new TeachingPresenter();
        mUserTeachingPresenter.attachView(this);
        // Assigning presenter a second time leaves the inherited field pointing at the plan
        // presenter; both presenters are still attached to this view and reachable through their
        // own fields.
        presenter = mUserTeachingPlanPresenter = new TeachingPlanPresenter();
        mUserTeachingPlanPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        // Screen size is read from the application's shared display metrics.
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;

        tv_major = findViewById(R.id.tv_major);
        tv_no_major = findViewById(R.id.tv_no_major);
        layout_major = findViewById(R.id.layout_major);
        layout_no_major = findViewById(R.id.layout_no_major);

        view_xian01 = findViewById(R.id.view_xian01);
        view_xian02 = findViewById(R.id.view_xian02);

        listView = findViewById(R.id.listView);
        // The network check here also triggers the first load of the feedback tab when a
        // connection is present.
        isNet();
    }

    /**
     * Looks up the error views and wires both refresh buttons each time it runs, then returns
     * whether a network is available. With no network it shows the network-error layout and a long
     * toast and posts nothing; otherwise it hides that layout and posts message 1, which loads the
     * feedback list.
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        rlayout_blank = findViewById(R.id.rlayout_blank);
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
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }


    @Override
    public void initListeners() {
        layout_major.setOnClickListener(this);
        layout_no_major.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // An event with the individual feedback screen's id reloads and selects tab 1, while the
        // plan screen's id does the same for tab 2; a null obj is ignored in both cases.
        if ("TeachingIndividualActivity".equals(event.id)) {
            if (event.obj != null) {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                setColor(1);
                EBLog.i("event.obj=1=", event.obj);
            }
        }
        if ("TeachingPlanActivity".equals(event.id)) {
            if (event.obj != null) {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
                setColor(2);
                EBLog.i("event.obj=1=", event.obj);
            }
        }
        // Base handling runs after the tab-specific reloads, for every event.
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving too soon after a previous one are dropped entirely, including the base
        // class's onClick below.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.layout_major:
                    // Each tab click re-requests that tab's data instead of reusing the adapter
                    // already shown, then highlights the tab.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    setColor(1);
                    break;
                case R.id.layout_no_major:
                    Message message02 = new Message();
                    message02.what = 2;
                    mHandler.sendMessage(message02);
                    setColor(2);
                    break;
                // The second refresh button opens the system Wi-Fi settings; any exception from
                // starting that activity is caught and logged.
                case R.id.btn_refresh_two:
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Retry rechecks the network and, when connected, reloads tab 1 whichever tab
                    // is currently selected.
                    isNet();
                    break;
            }
            super.onClick(v);
        }

    }

    /**
     * 选项卡选择
     *
     * @param tab
     */
    private void setColor(int tab) {
        // Tab 1 gets the red text and a visible underline; any other value, not just 2, selects
        // the second tab.
        if (1 == tab) {
            tv_major.setTextColor(getResources().getColor(R.color.hong));
            view_xian01.setVisibility(View.VISIBLE);
            tv_no_major.setTextColor(getResources().getColor(R.color.hei01));
            view_xian02.setVisibility(View.INVISIBLE);
        } else {
            tv_major.setTextColor(getResources().getColor(R.color.hei01));
            view_xian01.setVisibility(View.INVISIBLE);
            tv_no_major.setTextColor(getResources().getColor(R.color.hong));
            view_xian02.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // title is the header view from BaseActivity; its text is replaced after the base header
        // setup runs.
        title.setText("教学中心");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);
        // A response whose class does not match tag is dropped, so a late feedback reply that
        // arrives after a switch to plans never reaches the plan tab.
        if (1 == tag) {
            if (response instanceof TeachingResp) {
                EBLog.i("tag==", "tag==1111111");
                TeachingResp teachingResponse = (TeachingResp) response;
                // Success and total are compared as strings: success "0" means the call worked.
                // For example, success "0" with total "3" fills the adapter and shows the list.
                if ("0".equals(teachingResponse.getSuccess())) {
                    EBLog.i("tag==", "tag==1111111");
                    // The adapter is rebuilt before total is checked, so an empty result still
                    // replaces the previous tab's rows.
                    initList(teachingResponse.getEntities().getRows());
                    // A total of "0" hides the list and shows the blank page instead.
                    if ("0".equals(teachingResponse.getEntities().getTotal())) {
                        listView.setVisibility(View.GONE);
                        rlayout_blank.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        rlayout_blank.setVisibility(View.GONE);
                    }
                } else {
                    // Any other success code shows the blank page together with the message from
                    // the response.
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    EBLog.i("tag==", "tag==22222222");
                    showToast(teachingResponse.getMessage());
                }
            }
        } else if (2 == tag) {
            if (response instanceof TeachingPlanResp) {
                TeachingPlanResp teachingPlanResponse = (TeachingPlanResp) response;
                if ("0".equals(teachingPlanResponse.getSuccess())) {
                    initListTwo(teachingPlanResponse.getEntities().getRows());
                    if ("0".equals(teachingPlanResponse.getEntities().getTotal())) {
                        listView.setVisibility(View.GONE);
                        rlayout_blank.setVisibility(View.VISIBLE);
                        // Unlike the feedback tab, an empty plan list also shows a toast.
                        showToast("没有计划");
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        rlayout_blank.setVisibility(View.GONE);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    showToast(teachingPlanResponse.getMessage());
                }
            }
        }
    }

    /**
     * listView 初始化
     *
     * @param rows
     */
    private void initList(final ArrayList<TeachingResp.Entitis.Rows> rows) {
        // rows must be non-null, since toString is called on it first.
        EBLog.i("==", "rows==" + rows.toString());
        // Every call builds a new adapter over the given list and re-registers the refresh, load
        // and item listeners, so each listener closes over the latest rows.
        listView.setPageSize(count);
        mAdapter = new TeachingAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //下拉刷新
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh posts message 1 and ends the refresh animation at once, without
                // waiting for the reply; the new rows appear when onSuccess rebuilds the adapter.
                try {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    // Load-more requests no further page; it only shows a toast and ends the
                    // loading state.
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position==" + position);
                // List positions are shifted by one before indexing rows, so position 1 reads
                // rows.get(0); the same index feeds every extra below.
                String row_state = rows.get(position - 1).getFk_remark();
                EBLog.i("==", "getFk_jiaozhang()==" + rows.get(position - 1).getFk_jiaozhang());
                // A remark of "0" opens the feedback entry screen; any other remark, including
                // null, opens the details screen, which also receives fk_money. fk_pingfen and
                // fk_money are passed as strings by concatenating them with an empty string.
                if ("0".equals(row_state)) {
                    Intent intent = new Intent(TeachingActivity.this, TeachingIndividualActivity.class);
                    intent.putExtra("fk_id", rows.get(position - 1).getFk_id());
                    intent.putExtra("fk_laoshi", rows.get(position - 1).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang", rows.get(position - 1).getFk_jiaozhang());
                    intent.putExtra("fk_pingfen", rows.get(position - 1).getFk_pingfen() + "");
                    intent.putExtra("fk_zjid", rows.get(position - 1).getFk_jzid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeachingActivity.this, TeachingIndividualDetailsActivity.class);
                    intent.putExtra("fk_id", rows.get(position - 1).getFk_id());
                    intent.putExtra("fk_money", rows.get(position - 1).getFk_money() + "");
                    intent.putExtra("fk_laoshi", rows.get(position - 1).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang", rows.get(position - 1).getFk_jiaozhang());
                    intent.putExtra("fk_pingfen", rows.get(position - 1).getFk_pingfen() + "");
                    intent.putExtra("fk_zjid", rows.get(position - 1).getFk_jzid());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * listView 初始化
     *
     * @param rows
     */
    private void initListTwo(final ArrayList<TeachingPlanResp.Entitis.Rows> rows) {
        EBLog.i("==", "rows==" + rows.toString());
        // Same page size and rebuild pattern as initList, using the plan adapter.
        listView.setPageSize(count);
        mAdapterTwo = new TeachingTwoAdapter(this, rows);
        listView.setAdapter(mAdapterTwo);
        mAdapterTwo.notifyDataSetChanged();
        //下拉刷新
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh on the plan tab posts message 2, so the refresh stays on plans.
                try {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The plan list registers an item listener that does nothing, replacing the feedback tab's
        // listener on the shared list.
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

    @Override
    public void clearEditContent() {

    }

    /**
     * 本类消息到达
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // The only argument is element 3 of SaveData's array, as a string; any
                        // exception is caught and logged, and then no request is sent.
                        mUserTeachingPresenter.getData(SaveData.getData(TeachingActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // The plan request passes the same stored value, two empty strings and
                        // "0".
                        mUserTeachingPlanPresenter.getData(SaveData.getData(TeachingActivity.this)[3].toString(), "", "", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Message 3 only switches tag, after which onSuccess ignores both response
                        // types.
                        tag = 3;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
