/*
 * Lists the scheduled courses. When a network is available, initViews reads dataTime from the
 * intent and queues message 1. mHandler answers message 1 by asking CourseSchedulingPresenter for
 * data keyed by entry 3 of the saved user data. onSuccess builds the list from a non-empty
 * CourseSchedulingResp. Pull-to-refresh and a MessageEvent with id "CourseSchedulingAddActivity"
 * both queue message 1 again. Tapping a row opens CourseSchedulingAddActivity with that row's
 * od_id and dataTime.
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
import com.pellara.xdxm.adapter.CourseSchedulingAdapter;
import com.pellara.xdxm.bean.home.CourseSchedulingResp;
import com.pellara.xdxm.biz.personcenter.CourseSchedulingPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

public class CourseSchedulingActivity extends BaseActivity implements IUserFamilyView {

    private AutoListView listView;
    private CourseSchedulingAdapter mAdapter;
    private CourseSchedulingPresenter mUserCourseSchedulingPresenter;

    /**
     * Page size handed to AutoListView in initList.
     */
    private int count = 8;
    private int page = 1;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    String gsids = "";
    String num = "";
    private Bundle bundle;
    private String dataTime = "";

    /**
     * The handler is built without an explicit Looper, so it runs on the thread that creates the
     * activity. Only message 1, which fetches the list, is acted on.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新
                    try {
                        // If the saved data has no entry at index 3, or the presenter is not set,
                        // the exception is caught and printed and the list keeps its old content.
                        mUserCourseSchedulingPresenter.get(SaveData.getData(CourseSchedulingActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_scheduling);
        super.onCreate(savedInstanceState);

        // Message 1 is queued rather than handled at once. Even if initViews is reached from
        // super.onCreate, the fetch therefore runs only after this line has created and attached
        // the presenter.
        presenter = mUserCourseSchedulingPresenter = new CourseSchedulingPresenter();
        mUserCourseSchedulingPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.listView);
        isNet();
    }

    /**
     * Each call looks up the views and sets the refresh listeners again, so this method can be
     * used both from initViews and from the refresh button.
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
            // If the intent has no "dataTime" extra this is null, and null is then passed on to
            // the add screen.
            dataTime = getIntent().getStringExtra("dataTime");
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // A click that isFastDoubleClick reports as too soon after the last one is ignored
        // completely.
        if (Utils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // Errors from opening the Wi-Fi settings, such as no activity handling the
                        // intent, are caught so the screen stays open.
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
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // CourseSchedulingAddActivity posts this id after a successful put, so the list reloads
        // with the new data.
        if ("CourseSchedulingAddActivity".equals(event.id)) {
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
        super.onEventMainThread(event);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("排课");
    }

    @Override
    public void onError(String errorMsg, String code) {


    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof CourseSchedulingResp) {
            final CourseSchedulingResp mResponse = (CourseSchedulingResp) response;
            // A success code of "0" with no rows only shows the server message, and the adapter
            // from the previous load stays in place.
            if ("0".equals(mResponse.getSuccess())) {
                if (mResponse.getEntities().getRows().size() != 0) {
                    //加载列表
                    initList(mResponse.getEntities().getRows());
                } else {
                    showToast(mResponse.getMessage());
                }
            } else {
                showToast(mResponse.getMessage());
            }
        }
    }

    private void initList(final ArrayList<CourseSchedulingResp.Entitis.Rows> rows) {
        // Each successful load builds a new adapter and registers the listeners again, replacing
        // the previous ones.
        listView.setPageSize(count);
        mAdapter = new CourseSchedulingAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //刷新逻辑
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // The refresh indicator is cleared as soon as the fetch is queued, not when
                    // the data arrives.
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 加载逻辑
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                try {
                    // Loading more only shows a toast and clears the footer; no further page is
                    // requested.
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is shifted by one, so list position 1 maps to row index 0; this
                // assumes one header row before the data.
                num = rows.get(position - 1).getOd_id();
                bundle = new Bundle();
                bundle.putString("row_num", num);
                bundle.putString("dataTime",dataTime);
                startActivity(CourseSchedulingAddActivity.class, bundle);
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
}
