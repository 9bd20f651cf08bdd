/*
 * Lists the user's subject-fee entries and lets the user delete one or open a screen to add one.
 * Every network action goes through mHandler: message 1 fetches the list through CoursesPresenter,
 * and message 2 deletes the entry held in new_id through CoursesOutPresenter. Each message sets
 * the shared tag so onSuccess can tell which reply it is handling. A list reply fills the
 * AutoListView and stores the total, which gates adding, and a successful deletion sends message 1
 * again to reload. Tapping a row stores its id and opens a confirm popup whose yes button sends
 * message 2.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.CoursesAdapter;
import com.pellara.xdxm.bean.home.CoursesOutResp;
import com.pellara.xdxm.bean.home.CoursesResp;
import com.pellara.xdxm.biz.personcenter.CoursesOutPresenter;
import com.pellara.xdxm.biz.personcenter.CoursesPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

/* *
         *
         * 描述： 科目课酬
         */
public class CoursesActivity extends BaseActivity implements IUserFamilyView {

        /**
         * Confirm-delete popup, created on the first row tap and reused for every later tap.
         */
        private PopupWindow popWindow;
        private CoursesPresenter mUserCoursesPresenter;
        private CoursesOutPresenter mUserCoursesOutPresenter;

        private AutoListView listView;
        private CoursesAdapter mAdapter;

        /**
         * Page size handed to the list view in initList.
         */
        private int count = 8;
        private int page = 1;
        private int currentPage = 1;

        public boolean isfresh = false;
        public boolean isfreshListView = false;

        /**
         * Id of the row last tapped, read when message 2 sends the delete request. It is set by
         * string concatenation, so a null id becomes the text null.
         */
        private String new_id = "";

        private TextView tv_yes, tv_no;

        private RelativeLayout rlayout_net;
        private Button btn_refresh;
        private Button btn_refresh_two;

        private LinearLayout layout_add;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                setContentView(R.layout.activity_courses);
                super.onCreate(savedInstanceState);
                // The base presenter field is assigned twice, so it ends up holding the deletion
                // presenter. Both presenters are attached to this view, so either one can deliver
                // results to onSuccess.
                presenter = mUserCoursesPresenter = new CoursesPresenter();
                mUserCoursesPresenter.attachView(this);
                presenter = mUserCoursesOutPresenter = new CoursesOutPresenter();
                mUserCoursesOutPresenter.attachView(this);
        }

        @Override
        public void initViews() {
                layout_add = findViewById(R.id.layout_add);
                listView = findViewById(R.id.listView);
                // Checks connectivity and, when online, triggers the first list load.
                isNet();
        }
        //联网stauts===================
        private int tag = 0;
        /**
         * Shows the no-network panel and returns false when offline. Otherwise it hides the panel,
         * queues message 1 to load the list and returns true. The refresh buttons' listeners are
         * bound again on each call, replacing the previous ones.
         */
        public boolean isNet() {
                rlayout_net = findViewById(R.id.rlayout_network);

                btn_refresh  = findViewById(R.id.btn_refresh);
                btn_refresh_two = findViewById(R.id.btn_refresh_two);
                btn_refresh.setOnClickListener(this);
                btn_refresh_two.setOnClickListener(this);
                if (!NetWorkState.netIsEnable(CoursesActivity.this)) {
                        rlayout_net.setVisibility(View.VISIBLE);
                        ToastHelper.showToast(CoursesActivity.this, "当前没有网络", Toast.LENGTH_LONG);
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
                layout_add.setOnClickListener(this);
        }
        @Override
        public void initData() {

        }
        /**
         * Entry count reported by the last list reply; 5 or more blocks adding. It stays 0 until a
         * reply arrives, so adding is allowed before the first load completes.
         */
        private int total = 0;
        /**
         * Created on the main thread, so messages are handled there. Both request kinds read
         * element 3 of the saved data array as their last argument. An exception there, such as a
         * short array, is only printed and no request is sent.
         */
        public Handler mHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                        switch (msg.what) {
                                case 1:
                                        try {
                                                tag = 1;
                                                mUserCoursesPresenter.getData(SaveData.getData(CoursesActivity.this)[3].toString());
                                        }catch (Exception e){
                                                e.printStackTrace();
                                        }
                                        break;
                                case 2:
                                        try {
                                                tag = 2;
                                                mUserCoursesOutPresenter.getData(new_id, SaveData.getData(CoursesActivity.this)[3].toString());
                                        }catch (Exception e){
                                                e.printStackTrace();
                                        }
                                        break;
                                default:
                                        break;
                        }
                }
        };

        /**
         * 添加页面数据更新机制
         *
         * @param event
         */
        @Override
        public void onEventMainThread(MessageEvent event) {
                // Another screen posting an event with id PaymentActivity and a non-null obj makes
                // this list reload.
                if ("PaymentActivity".equals(event.id) && event.obj != null) {
                        EBLog.i("event.obj=1=", event.obj);
                        EBLog.i("event.obj=1=", "刷新");
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                }
                super.onEventMainThread(event);
        }

        @Override
        public void onClick(View v) {
                // Taps that come too quickly after the previous one are dropped.
                if (Utils.isFastDoubleClick()) {
                        return;
                }
                switch (v.getId()) {
                        case R.id.ll_back:
                                CoursesActivity.this.finish();
                                break;
                                //添加
                        case R.id.layout_add:
                                // Example: with total 5 the limit toast is shown, and with total 4
                                // the add screen opens.
                                if(5<=total){
                                        showToast("科目添加已达到上限！");
                                }else {
                                        startActivity(NewlyCourseActivity.class, null);
                                }
                                break;
                                //联网
                        case R.id.btn_refresh_two:
                                try {
                                        // Opens the system Wi-Fi settings; if it cannot be
                                        // started, the exception is only printed.
                                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                        startActivity(intent);
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                                break;
                        case R.id.btn_refresh:
                                // Retry rechecks the network and reloads the list if the
                                // connection is back.
                                isNet();
                                break;
                        default:
                                break;
                }
                // The base class still receives the click after local handling, including ids
                // handled here.
                super.onClick(v);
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
        public void onSuccess(Object response) {
                // The tag check ignores a list reply that arrives after a deletion request has
                // already set tag to 2.
                if (1 == tag && response instanceof CoursesResp) {
                        CoursesResp coursesResponse = (CoursesResp) response;
                        if ("0".equals(coursesResponse.getSuccess())) {
                                // An empty total string counts as 0; any other text is parsed as
                                // an integer.
                                if(!"".equals(coursesResponse.getEntities().getTotal().toString())) {
                                        total = Integer.parseInt(coursesResponse.getEntities().getTotal().toString());
                                }else {
                                        total = 0;
                                }
                                // The adapter is rebuilt from the returned rows on every
                                // successful load.
                                initList(coursesResponse.getEntities().getRows());
                        }else {
                                showToast(coursesResponse.getMessage());
                        }
                }
                if (2 == tag && response instanceof CoursesOutResp) {
                        CoursesOutResp coursesOutResponse = (CoursesOutResp) response;
                        EBLog.i("==","qqqqqqq");
                        if ("0".equals(coursesOutResponse.getSuccess())) {
                                EBLog.i("==","aaaa");
                                try {
                                        // A deletion counts as done only when the first row's
                                        // result reads 1, and then message 1 reloads the list. An
                                        // empty row list throws, which is caught and printed, and
                                        // the user sees no message.
                                        if("1".equals("" + coursesOutResponse.getEntities().getRows().get(0).getResult())) {
                                                EBLog.i("==","bbbb");
                                                Message message = new Message();
                                                message.what = 1;
                                                mHandler.sendMessage(message);
                                        }else {
                                                showToast("删除失败");
                                        }
                                }catch (Exception e){
                                        e.printStackTrace();
                                }
                        }else {
                                showToast(coursesOutResponse.getMessage());
                        }
                }
        }
        @Override
        public void onError(String errorMsg, String code) {

        }

        @Override
        public void clearEditContent() {

        }
        /**
         * Rebinds the list view to a new adapter over rows and sets its listeners. rows is
         * captured by the click listener, so taps index the rows from this load.
         */
        private void initList(final ArrayList<CoursesResp.Entitis.Rows> rows) {
                listView.setPageSize(count);
                mAdapter = new CoursesAdapter(this,rows);
                listView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                // Pull to refresh queues a reload and ends the refresh animation at once, before
                // the reply arrives.
                listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                                try {
                                        Message message = new Message();
                                        message.what = 1;
                                        mHandler.sendMessage(message);
                                        listView.onRefreshComplete();
                                }catch (Exception e){
                                        e.printStackTrace();
                                }
                        }
                });
                // Load-more fetches nothing; it shows a toast and ends the loading state.
                listView.setOnLoadListener(new AutoListView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                                try {
                                        showToast("上拉加载");
                                        listView.onLoadComplete();
                                }catch (Exception e){
                                        e.printStackTrace();
                                }
                        }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                EBLog.i("==", "position==" + position);
                                try{
                                        // position is reduced by one before indexing rows, so view
                                        // position 1 maps to the first row. An out-of-range index
                                        // is caught and no popup opens.
                                        new_id =""+rows.get(position-1).getNew_id();
                                        showPopupWindow(listView);
                                }catch (Exception e){
                                        e.printStackTrace();
                                }
                        }
                });
        }
        /**
         * Inflates the layout only on first use, so initPop binds the yes and no buttons once. The
         * display settings are applied again on every show. The popup fills the screen and is
         * centred over parent.
         */
        private void showPopupWindow(View parent) {
                if (popWindow == null){
                        View view = LayoutInflater.from(this).inflate(R.layout.pop_lisi_out,null);
                        popWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
                        initPop(view);
                }
                popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                popWindow.setFocusable(true);
                popWindow.setOutsideTouchable(true);
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                try {
                        popWindow.showAtLocation(parent, Gravity.CENTER,0,0);//弹窗居中显示
                }catch (Exception e) {
                        e.printStackTrace();
                }
        }
        /**
         * Yes dismisses the popup and queues message 2 to delete the entry whose id is in new_id;
         * no only dismisses it.
         */
        public void initPop(View view) {
                tv_yes = view.findViewById(R.id.tv_yes);
                tv_no = view.findViewById(R.id.tv_no);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popWindow.dismiss();
                                Message message = new Message();
                                message.what = 2;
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
