/*
 * Shows a course calendar with the days that have courses marked, lists the courses of a chosen
 * day, and deletes a course the user confirms in a popup. Every server request is posted to
 * mHandler, and the replies from the three presenters all come back to onSuccess. On first start,
 * the month reply picks today and triggers the day list. A tap on a day sets dataTime and loads
 * that day's list. After a delete, or after returning from scheduling, the month is reloaded and
 * then the list. The header row above the list hides or shows the calendar on a click or a long
 * vertical swipe.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.StudentAdapter;
import com.pellara.xdxm.bean.home.StudentDeleteResp;
import com.pellara.xdxm.bean.home.StudentOneResp;
import com.pellara.xdxm.bean.home.StudentResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.StudentDeletePresenter;
import com.pellara.xdxm.biz.personcenter.StudentOnePresenter;
import com.pellara.xdxm.biz.personcenter.StudentPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.model.ScheduleViewGroupResult;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;
import com.pellara.xdxm.view.kebiao.CalendarView;
import com.pellara.xdxm.view.kebiao.ClickDataListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Attached as the view of all three presenters in onCreate, so each of their results arrives in
 * onSuccess or onError of this one object.
 */
public class StudentActivity extends BaseActivity implements IUserFamilyView {
    private TextView tv_right;
    private CalendarView calendarview;
    private ImageView iv_xian;
    private AutoListView listView;
    private View view_xian00, view_xian01, view_xian02, view_xian03;
    private LinearLayout layout_list_head;
    private TextView tv_list_title;
    private ImageView iv_list_title;
    private StudentPresenter mUserStudentPresenter;
    private StudentOnePresenter mUserStudentOnePresenter;
    private StudentDeletePresenter mUserStudentDeletePresenter;
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;

    /**
     * Page size handed to the list in initList.
     */
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    /**
     * Written by mHandler just before each request and read only for logging in onSuccess.
     */
    private int tag = 0;
    /**
     * Set by the scheduling button and by any delete reply; it is cleared only in the success
     * branch of a month reply, once that branch has posted the list request.
     */
    private int isReturningFromSchedule = 0;//为1时下次加载日历数据后刷新列表 0 否 1 是
    /**
     * Selected day as four-digit year, two-digit month and two-digit day; a tap on month "3", day
     * "7" gives the year followed by "0307".
     */
    private String dataTime = "";
    /**
     * Id of the row last tapped in the list; message 3 sends it with num_num to the delete
     * request.
     */
    private int row_id = 0;
    private String year_c = "";
    private String month_c = "";
    private String day_c = "";
    private String time = "";
    private String years = "";
    private String months = "";
    private String days = "";
    private String yearstwo = "";
    private String monthstwo = "";
    private String daystwo = "";
    private String monthsone = "";
    private String daysone = "";
    private String num_num = "";

    /**
     * The header click flips this value, while a long swipe sets it directly.
     */
    private int isCalendarCollapsed = 0;//日历是否折叠 0 否 1 是
    private StudentAdapter mAdapter;

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    /**
     * Built on the first item tap and reused afterwards, so initPop runs once.
     */
    private PopupWindow popWindow;
    private TextView tv_yes, tv_no;

    /**
     * Set to 1 by initViews and cleared after the first successful month load, which then
     * selects today and fetches its list, or by a tap on a day before that load answers.
     */
    int isFirstLoad = 0;

    /**
     * Start (x1, y1) and end (x2, y2) of the last touch on the list header, compared on ACTION_UP.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Each presenter in turn is stored in the base class's presenter field and attached to this
     * view; each assignment overwrites the last, so the field ends up holding the delete
     * presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schedule);
        super.onCreate(savedInstanceState);
        presenter = mUserStudentOnePresenter = new StudentOnePresenter();
        mUserStudentOnePresenter.attachView(this);
        presenter = mUserStudentPresenter = new StudentPresenter();
        mUserStudentPresenter.attachView(this);
        presenter = mUserStudentDeletePresenter = new StudentDeletePresenter();
        mUserStudentDeletePresenter.attachView(this);
    }

    /**
     * Hides the three divider lines and the list header until a non-empty day list arrives.
     */
    @Override
    public void initViews() {
        tv_right = findViewById(R.id.tv_right);
        calendarview = findViewById(R.id.calendarview);
        iv_xian = findViewById(R.id.iv_xian);
        listView = findViewById(R.id.listView);
        view_xian00 = findViewById(R.id.view_xian00);
        view_xian01 = findViewById(R.id.view_xian01);
        view_xian02 = findViewById(R.id.view_xian02);
        view_xian03 = findViewById(R.id.view_xian03);
        layout_list_head = findViewById(R.id.layout_list_head);
        tv_list_title = findViewById(R.id.tv_list_title);
        iv_list_title = findViewById(R.id.iv_list_title);
        view_xian01.setVisibility(View.GONE);
        view_xian02.setVisibility(View.GONE);
        view_xian03.setVisibility(View.GONE);
        layout_list_head.setVisibility(View.GONE);
        // Set before isNet posts the month request, so the reply to that request already sees the
        // first-load flag.
        isFirstLoad = 1;
        isNet();
    }

    /**
     * Binds both network buttons on every call and returns whether the network was usable. When
     * offline it shows the banner and sends no request; when online it hides the banner and queues
     * the month load.
     */
    public boolean isNet(){
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this,"当前没有网络",Toast.LENGTH_LONG);
            return false;
        }else {
            rlayout_net.setVisibility(View.GONE);
            try {
                // The request goes through mHandler rather than straight to the presenter, so it
                // runs on a later pass of the handler's message loop.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void initListeners() {
        tv_right.setOnClickListener(this);
        // Pads a one-digit month or day with a zero before building dataTime; month "11" and day
        // "7" become "11" and "07". Clearing isFirstLoad stops a pending first month reply from
        // replacing the tapped day with today.
        calendarview.setClickDataListener(new ClickDataListener() {
            @Override
            public void clickData(String year, String month, String day) {
                years = year;
                if(1==month.length()){
                    months = "0"+month;
                }else {
                    months = month;
                }
                if (1==day.length()){
                    days = "0"+day;
                }else {
                    days = day;
                }
                dataTime = years+months+days;
                isFirstLoad = 0;
                tv_list_title.setText(years+"年"+months+"月"+days+"日课程");
                try {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layout_list_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that comes too soon after the first is ignored, so one double tap
                // cannot fold and unfold at once.
                if (!Utils.isFastDoubleClick()) {
                    // Arrow kebiao_jian_tou_2 marks the folded state and kebiao_jian_tou_1 the
                    // open one, and isCalendarCollapsed is kept in step with them.
                    if (0==isCalendarCollapsed){
                        calendarview.setVisibility(View.GONE);
                        iv_xian.setVisibility(View.GONE);
                        view_xian00.setVisibility(View.GONE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
                        isCalendarCollapsed = 1;
                    }else {
                        calendarview.setVisibility(View.VISIBLE);
                        iv_xian.setVisibility(View.VISIBLE);
                        view_xian00.setVisibility(View.VISIBLE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                        isCalendarCollapsed = 0;
                    }
                }
            }
        });
        // Returns false, so the view's own handling, including the click listener above, still
        // receives the same events.
        layout_list_head.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // The threshold is in pixels. Pressing at y 800 and lifting at y 450 moves the
                    // finger up by 350, so the calendar folds; the reverse move opens it, and any
                    // move of 300 or less leaves it as it is.
                    if (y1 - y2 > 300) {
                        calendarview.setVisibility(View.GONE);
                        iv_xian.setVisibility(View.GONE);
                        view_xian00.setVisibility(View.GONE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_2));
                        isCalendarCollapsed = 1;
                    } else if (y2 - y1 > 300) {
                        calendarview.setVisibility(View.VISIBLE);
                        iv_xian.setVisibility(View.VISIBLE);
                        view_xian00.setVisibility(View.VISIBLE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                        isCalendarCollapsed = 0;
                    } else if (!(x1 - x2 > 50)) {
                        // 水平滑动不做处理
                    }
                }
                return false;
            }
        });
    }

    /**
     * Message codes: 1 loads the dates that carry courses for the calendar, 2 loads the list for
     * dataTime, and 3 deletes the entry held in row_id and num_num. tag records the last request
     * sent; onSuccess reads a response by its type, as replies may come in any order.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each request passes the fourth entry of SaveData.getData as its first argument. Any
            // exception, an out-of-range index included, is caught and printed, so the request is
            // simply not sent.
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // Month load: its reply carries the dates to mark on the calendar.
                        mUserStudentOnePresenter.get(SaveData.getData(StudentActivity.this)[3].toString(),"1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // Day list for the current dataTime; its reply fills or hides the list.
                        mUserStudentPresenter.get(SaveData.getData(StudentActivity.this)[3].toString(),dataTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag = 3;
                        // Deletion of the last tapped entry; its reply starts a month reload.
                        mUserStudentDeletePresenter.put(row_id,num_num,SaveData.getData(StudentActivity.this)[3].toString());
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
    public void initData() {

    }

    /**
     * The double-click guard covers the whole switch and also super.onClick, so a fast repeat tap
     * reaches neither.
     */
    @Override
    public void onClick(View v) {
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_right://排课
                    // Makes the next month reply, such as the one a refresh event starts after
                    // scheduling, load the day list too.
                    isReturningFromSchedule = 1;
                    Intent intent = new Intent(this, CourseSchedulingActivity.class);
                    // Passes the day currently selected here on to the scheduling screen.
                    intent.putExtra("dataTime",dataTime);
                    startActivity(intent);
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // 打开wifi页面
                        Intent intent_two = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent_two);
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
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("课表");
        tv_right.setText("排课");
    }

    /**
     * Request failures are not shown here, and the screen stays as it was.
     */
    @Override
    public void onError(String errorMsg, String code) {

    }

    /**
     * Which branch runs depends on the response's type, that is on the request it answers.
     */
    @Override
    public void onSuccess(Object response) {
        EBLog.i("==","tag=="+tag);
        // Reply to the month load.
        if(response instanceof StudentOneResp){
            if (response instanceof StudentOneResp) {
                final StudentOneResp mResponse = (StudentOneResp) response;
                // "0" is the success code here; "1" is handled below by clearing the marks, and
                // any other code changes nothing.
                if ("0".equals(mResponse.getSuccess())) {
                    EBLog.i("==",mResponse.getEntities().getRows().toString());
                    ArrayList<StudentOneResp.Entitis.Rows> list = new ArrayList<StudentOneResp.Entitis.Rows>();
                    list.clear();
                    list = mResponse.getEntities().getRows();
                    // Result is a static list that the calendar reads, so it is emptied first and
                    // dates from an earlier load do not stay marked.
                    ScheduleViewGroupResult.Result.clear();
                    EBLog.i("==","list.size()=="+list.size());
                    for (int i=0;i<list.size();i++){
                        // num_time is split as four year digits, two month digits and the day; a
                        // leading zero is then dropped, so month "03" becomes "3" and day "12"
                        // stays "12".
                        time = list.get(i).getNum_time();
                        year_c = time.substring(0, 4);
                        month_c = time.substring(4, 6);
                        if("0".equals(month_c.substring(0,1))){
                            month_c = month_c.substring(1);
                        }
                        day_c = time.substring(6);
                        if("0".equals(day_c.substring(0,1))){
                            day_c = day_c.substring(1);
                        }
                        EBLog.i("==","year_c=="+year_c+"---month_c"+month_c+"---day_c"+day_c);
                        EBLog.i("==","time=="+year_c+month_c+day_c);



                        try {
                            // Calendar.MONTH counts from zero, hence the +1; today's month and day
                            // are then padded to two digits, like those of the course date.
                            Calendar c = Calendar.getInstance();
                            yearstwo = c.get(Calendar.YEAR)+"";
                            String month = c.get(Calendar.MONTH)+1+"";
                            String day = c.get(Calendar.DATE)+"";
                            // Pads the stripped course month and day again, so month "3" and day
                            // "7" give timeone = year + "0307", which can be compared with today's
                            // timetwo.
                            if(1==month_c.length()){
                                monthsone = "0"+month_c;
                            }else {
                                monthsone = month_c;
                            }
                            if (1==day_c.length()){
                                daysone = "0"+day_c;
                            }else {
                                daysone = day_c;
                            }
                            // 设置显示时间
                            if(1==month.length()){
                                monthstwo = "0"+month;
                            }else {
                                monthstwo = month;
                            }
                            if (1==day.length()){
                                daystwo = "0"+day;
                            }else {
                                daystwo = day;
                            }
                            String timeone = year_c + monthsone +daysone ;
                            String timetwo = yearstwo + monthstwo +daystwo ;



                            // Only while first loading, and only when a course falls on today,
                            // does dataTime become today; otherwise dataTime keeps its earlier
                            // value.
                            if (1==isFirstLoad){
                                if (timeone.equals(timetwo)){
                                    dataTime = timetwo;
                                    EBLog.i("==","dataTime=1="+dataTime);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Calendar marks use the unpadded form, so the course from the example
                        // above is stored as year + "37".
                        CalendarView.GroupResult = new ScheduleViewGroupResult();//课程实体类
                        CalendarView.GroupResult.setAll(year_c + month_c +day_c );
                        ScheduleViewGroupResult.Result.add(CalendarView.GroupResult);//课程数据
                    }
                    // calV is static on CalendarView, and this redraws the calendar with the new
                    // marks.
                    CalendarView.calV.notifyDataSetChanged();
                    // On first load the title takes today's date, as set during the last pass of
                    // the loop, and the list request sent here uses dataTime.
                    if (1==isFirstLoad){
                        EBLog.i("==","dataTime=2="+dataTime);
                        tv_list_title.setText(yearstwo+"年"+monthstwo+"月"+daystwo+"日课程");
                        try {
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isFirstLoad = 0;
                    }
                    // After scheduling or a delete, the list of the selected day is fetched again,
                    // since its courses may have changed.
                    if (1==isReturningFromSchedule){
                        EBLog.i("==","dataTime=3="+dataTime);
                        try {
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isReturningFromSchedule = 0;
                    }
                }else if ("1".equals(mResponse.getSuccess())){
                    EBLog.i("==","000==");
                    // No courses for the month: the marks are cleared, the list is hidden and the
                    // calendar is shown opened.
                    ScheduleViewGroupResult.Result.clear();
                    CalendarView.calV.notifyDataSetChanged();
                    showToast(mResponse.getMessage());
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);
                    calendarview.setVisibility(View.VISIBLE);
                    iv_xian.setVisibility(View.VISIBLE);
                    view_xian00.setVisibility(View.VISIBLE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                }
            }
        }else if(response instanceof StudentResp){
            EBLog.i("==","222==");
            if (response instanceof StudentResp) {
                final StudentResp mResponse = (StudentResp) response;
                if ("0".equals(mResponse.getSuccess())) {
                    EBLog.i("==",mResponse.getEntities().getRows().toString());
                    mResponse.getEntities().getRows();
                    EBLog.i("==","=="+mResponse.getEntities().getRows());
                    // Rows present: the list and its header are shown and a new adapter is built
                    // from them; an empty result hides the list just as a failure does.
                    if (0!=mResponse.getEntities().getRows().size()){
                        listView.setVisibility(View.VISIBLE);
                        view_xian01.setVisibility(View.VISIBLE);
                        view_xian02.setVisibility(View.VISIBLE);
                        view_xian03.setVisibility(View.VISIBLE);
                        layout_list_head.setVisibility(View.VISIBLE);
                        initList(mResponse.getEntities().getRows());
                    }else {
                        showToast(mResponse.getMessage());
                        listView.setVisibility(View.GONE);
                        view_xian01.setVisibility(View.GONE);
                        view_xian02.setVisibility(View.GONE);
                        view_xian03.setVisibility(View.GONE);
                        layout_list_head.setVisibility(View.GONE);
                        calendarview.setVisibility(View.VISIBLE);
                        iv_xian.setVisibility(View.VISIBLE);
                        view_xian00.setVisibility(View.VISIBLE);
                        iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                    }
                }else {
                    showToast(mResponse.getMessage());
                    listView.setVisibility(View.GONE);
                    view_xian01.setVisibility(View.GONE);
                    view_xian02.setVisibility(View.GONE);
                    view_xian03.setVisibility(View.GONE);
                    layout_list_head.setVisibility(View.GONE);
                    calendarview.setVisibility(View.VISIBLE);
                    iv_xian.setVisibility(View.VISIBLE);
                    view_xian00.setVisibility(View.VISIBLE);
                    iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
                }
            }
        }else if(response instanceof StudentDeleteResp){
            try {
                isReturningFromSchedule = 1;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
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

    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("CourseSchedulingAddActivity".equals(event.id) && event.obj != null){//接到刷新通知
            EBLog.i("event.obj=1=",event.obj);
            EBLog.i("event.obj=1=","刷新");
            EBLog.i("==","ifs=="+isFirstLoad);
            // Unless the first load is still pending, the day carried by the event becomes
            // dataTime, so a list reload that follows the month reply shows that day.
            if (1!=isFirstLoad){
                isFirstLoad = 0;
                dataTime = event.obj;
            }
            // Reloads the month marks; the list stays hidden until a day-list reply shows it
            // again.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            listView.setVisibility(View.GONE);
            view_xian01.setVisibility(View.GONE);
            view_xian02.setVisibility(View.GONE);
            view_xian03.setVisibility(View.GONE);
            layout_list_head.setVisibility(View.GONE);
            calendarview.setVisibility(View.VISIBLE);
            iv_xian.setVisibility(View.VISIBLE);
            view_xian00.setVisibility(View.VISIBLE);
            iv_list_title.setImageDrawable(getResources().getDrawable(R.drawable.kebiao_jian_tou_1));
        }
        super.onEventMainThread(event);
    }

    /**
     * Runs on every non-empty day-list reply and replaces the adapter; the listeners set here
     * capture this rows list, so item taps always index the latest data.
     */
    private void initList(final ArrayList<StudentResp.Entitis.Rows> rows){
        listView.setPageSize(count);
        mAdapter = new StudentAdapter(this, rows);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // Loading more only shows a toast and ends the load, so the list never grows past
                // one reply.
                try {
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
                // The list position is one ahead of the index into rows, so position 1 picks
                // rows.get(0); the chosen id and num_num are kept for the delete that may follow.
                row_id = rows.get(position-1).getNum_id();
                num_num = rows.get(position-1).getNum_num();
                showPopupWindow(listView);
            }
        });
    }

    /**
     * Inflates and wires the confirm popup only once; the display settings are set again on each
     * show.
     */
    private void showPopupWindow(View parent) {
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_out, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);

            initPop(view);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);//获取焦点
        popWindow.setOutsideTouchable(true);//设置是否允许在外点击使其消失
        // A background drawable lets the focusable, outside-touchable popup close when the user
        // touches outside it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown centred in the window of the list, with no offset.
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Binds the popup's two buttons: confirm closes it and sends the delete for the saved row,
     * while cancel only closes it.
     */
    public void initPop(View view) {
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete is queued through mHandler, so the reply comes later in onSuccess as
                // a StudentDeleteResp.
                popWindow.dismiss();
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

}
