/*
 * Shows the entries of one scheduling row and lets the user add a time to it. getcontent reads
 * row_num and dataTime from the intent and queues message 1, which fetches rows through
 * CourseSchedulingAddPresenter. Picking a time in TimeSelector stores it in row_date and queues
 * message 2, which sends it through CourseSchedulingAddPutPresenter. Both requests answer
 * onSuccess with a CourseSchedulingAddResp, so the tag field decides how a response is handled.
 * After a successful put, the list is fetched again and a MessageEvent is posted so that
 * CourseSchedulingActivity reloads.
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
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.CourseSchedulingAddAdapter;
import com.pellara.xdxm.bean.home.CourseSchedulingAddResp;
import com.pellara.xdxm.biz.personcenter.CourseSchedulingAddPresenter;
import com.pellara.xdxm.biz.personcenter.CourseSchedulingAddPutPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;
import com.pellara.xdxm.view.timedialog.TextUtil;
import com.pellara.xdxm.view.timedialog.TimeSelector;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CourseSchedulingAddActivity extends BaseActivity implements IUserFamilyView {

    private AutoListView listView;
    private CourseSchedulingAddAdapter mAdapter;
    private CourseSchedulingAddPresenter mUserCourseSchedulingAddPresenter;
    private CourseSchedulingAddPutPresenter mUserCourseSchedulingAddPutPresenter;

    private int count = 8;
    private int page = 1;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private TimeSelector timeSelector;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private String gsids = "";
    private String num = "";
    /**
     * Set to 1 when a fetch is sent and to 2 when a put is sent. Responses are told apart only by
     * this field, so if two requests overlap, both responses are handled as the kind sent last.
     */
    private int tag = 0;
    private LinearLayout layout_add;
    private String row_num = "";
    private String row_sdname = "";
    private String row_date = "";
    private String row_speed = "";
    private String row_course = "";
    private  Bundle bundle;
    private String dataTime = "";

    /**
     * Message 1 fetches the rows for row_num and message 2 sends the chosen row_date; any other
     * value is ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新
                    try {
                        tag = 1;
                        mUserCourseSchedulingAddPresenter.get(SaveData.getData(CourseSchedulingAddActivity.this)[3].toString(), row_num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // row_num here may already be the value taken from the first fetched row
                        // rather than the one from the intent.
                        mUserCourseSchedulingAddPutPresenter.put(SaveData.getData(CourseSchedulingAddActivity.this)[3].toString(), row_num, row_date, "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Latest time the selector offers, in the same "yyyy-MM-dd HH:mm" format as getCurrentTime.
     */
    private String EndTime = "2050-12-31 00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_scheduling_add);
        super.onCreate(savedInstanceState);

        // Both presenters are attached to this view, but the base presenter field ends up holding
        // only the put presenter, because the second assignment overwrites the first.
        presenter = mUserCourseSchedulingAddPresenter = new CourseSchedulingAddPresenter();
        mUserCourseSchedulingAddPresenter.attachView(this);

        presenter = mUserCourseSchedulingAddPutPresenter = new CourseSchedulingAddPutPresenter();
        mUserCourseSchedulingAddPutPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        layout_add = findViewById(R.id.layout_add);
        listView = findViewById(R.id.listView);
        isNet();
        // Tapping the add row opens the time picker; its result leads to a put.
        layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v);
            }
        });
    }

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
            return true;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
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

    public void getcontent() {
        Intent intent = getIntent();
        Bundle getbundle = intent.getExtras();
        // This requires the intent to carry extras. A missing or empty "row_num" means nothing is
        // fetched and the list stays empty.
        if (getbundle.getString("row_num") != null && !"".equals(getbundle.getString("row_num"))) {
            row_num = getbundle.getString("row_num");
            // dataTime is only read when row_num is present; it is later sent back in the
            // MessageEvent.
            dataTime =getbundle.getString("dataTime");
            EBLog.i("==", "row_num==" + row_num);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void initListeners() {

    }

    public void show(View v) {
        // The selector's earliest time is now. The empty check calls the same formatter again and
        // gets the same kind of value.
        String time = getCurrentTime();
        if (TextUtil.isEmpty(time)) {
            time = getCurrentTime();
        }
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen time string becomes row_date, which message 2 then sends.
                row_date = time;
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }, time, EndTime);
        timeSelector.show();
    }

    private String getCurrentTime() {
        // Locale.US keeps the digits ASCII; the pattern gives zero-padded year-month-day and
        // 24-hour hour:minute, matching EndTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        return time;
    }
    @Override
    public void onEventMainThread(MessageEvent event) {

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
        if (response instanceof CourseSchedulingAddResp) {
            final CourseSchedulingAddResp mResponse = (CourseSchedulingAddResp) response;
            if ("0".equals(mResponse.getSuccess())) {
                if (1 == tag) {
                    // row_num is replaced by the first row's value, and later puts use that value.
                    // Without rows it stays the one from the intent.
                    final ArrayList<CourseSchedulingAddResp.Entitis.Rows> rows = mResponse.getEntities().getRows();
                    // An empty result leaves row_num and the other row fields as they were, and
                    // initList then shows an empty list.
                    if (!rows.isEmpty()) {
                        row_num = rows.get(0).getRow_num();
                        row_sdname = rows.get(0).getRow_sdname();
                        row_speed = rows.get(0).getRow_speed();
                        row_course = rows.get(0).getRow_course();
                    }
                    //加载列表
                    initList(mResponse.getEntities().getRows());
                } else if (2 == tag) {
                    // After a successful put, the rows are fetched again, and the tag goes back to
                    // 1 when that message is handled.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                     // The event id "CourseSchedulingAddActivity" is the value
                     // CourseSchedulingActivity checks before it reloads its list.
                     EventBus.getDefault().post(new MessageEvent("CourseSchedulingAddActivity",dataTime));
                }
                // The server message is shown after a successful fetch as well as after a
                // successful put.
                showToast(mResponse.getMessage());
            } else {
                showToast(mResponse.getMessage());
            }
        }
    }

    private void initList(final ArrayList<CourseSchedulingAddResp.Entitis.Rows> rows) {
        // As in the list screen, each fetch replaces the adapter and the listeners; refresh queues
        // message 1 and clears the indicator at once.
        listView.setPageSize(count);
        mAdapter = new CourseSchedulingAddAdapter(this, rows);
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
                    // Loading more only shows a toast; no further page is requested.
                    showToast("上拉加载");
                    listView.onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Row taps are registered but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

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
