/*
 * Shows the details of one feedback entry and the rows that belong to it. Most values come from
 * intent extras: parent, total score, reward/penalty amount and teacher. Once those are shown, a
 * message posted to mHandler asks the presenter for the rows, using fk_id and fk_zjid. A
 * successful response, marked by success "0", fills a MyListView whose height is set by hand from
 * its measured items. The register button opens TeachingIndividualActivity, and a matching
 * MessageEvent from that screen closes this one.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.XueXiTwoPlanIndividualAdapter;
import com.pellara.xdxm.bean.home.TeachingIndividualResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingIndividualDetailsPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.MyListView;

import java.util.ArrayList;

public class TeachingIndividualDetailsActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_patriarch, tv_teacher, tv_grade,tv_money;
    private Button btn_regist;
    private ScrollView scrollView1;
    private TeachingIndividualDetailsPresenter mUserTeachingIndividualDetailsPresenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    private String row_id = "", row_laoshi = "";
    private Bundle getbundle = new Bundle();
    /**
     * Extras read in getcontent. They are reused later by the handler's request and by the extras
     * passed on from the register button.
     */
    private String fk_pingfen = "", fk_laoshi = "", fk_jiaozhang = "", fk_id = "", fk_zjid = "", fk_money = "";
    int tag = 0;
    private MyListView mlistview;
    private XueXiTwoPlanIndividualAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so findViewById already works while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_teaching_individual_details);
        super.onCreate(savedInstanceState);
        mUserTeachingIndividualDetailsPresenter = new TeachingIndividualDetailsPresenter();
        mUserTeachingIndividualDetailsPresenter.attachView(this);
        // The same presenter is also stored in the base class's presenter field.
        presenter = mUserTeachingIndividualDetailsPresenter;
    }

    @Override
    public void initViews() {
        tv_patriarch = findViewById(R.id.tv_patriarch);
        tv_teacher = findViewById(R.id.tv_teacher);
        tv_grade = findViewById(R.id.tv_grade);
        tv_money = findViewById(R.id.tv_money);
        btn_regist = findViewById(R.id.btn_regist);
        scrollView1 = findViewById(R.id.scrollView1);
        mlistview = findViewById(R.id.mlistview);

        // isNet does more than check connectivity: when the network is up it also reads the extras
        // and starts the data request.
        isNet();
    }


    /**
     * @return 有无网络
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);

        // The listeners are set again on every call, including each press of btn_refresh, which
        // only replaces the previous listener.
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        //检查网络连接
        if (!NetWorkState.netIsEnable(TeachingIndividualDetailsActivity.this)) {
            // While offline the network layer stays visible and getcontent is skipped, so nothing
            // is loaded until btn_refresh calls isNet again.
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(TeachingIndividualDetailsActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            // Any exception from getcontent is only printed. The method still reports true because
            // the network itself was available.
            try {
                getcontent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 获取传过来的值
     */
    public void getcontent() {
        fk_id = getIntent().getStringExtra("fk_id");
        fk_laoshi = getIntent().getStringExtra("fk_laoshi");
        fk_jiaozhang = getIntent().getStringExtra("fk_jiaozhang");
        fk_pingfen = getIntent().getStringExtra("fk_pingfen");
        fk_zjid = getIntent().getStringExtra("fk_zjid");
        fk_money = getIntent().getStringExtra("fk_money");
        EBLog.i("==", "fk_id==" + fk_id + "fk_zjid==" + fk_zjid + "fk_pingfen==" + fk_pingfen + "fk_jiazhang==" + fk_jiaozhang);
        // The extras are shown as they arrive, so an absent extra is concatenated as the text
        // "null".
        tv_patriarch.setText("家长: " + fk_jiaozhang);
        tv_grade.setText("总分: " + fk_pingfen + "分");
        // The sign decides text and colour: "-20" is shown as "奖惩: -20元", and "20" gets an
        // explicit plus as "奖惩: +20元" in the other colour. An empty amount leaves tv_money
        // untouched.
        if (!"".equals(fk_money)){
            if (fk_money.contains("-")){
                // the amount already carries its minus sign
                tv_money.setText("奖惩: " + fk_money + "元");
                tv_money.setTextColor(getResources().getColor(R.color.lv08));
            }else {
                tv_money.setText("奖惩: +" + fk_money + "元");
                tv_money.setTextColor(getResources().getColor(R.color.hong08));
            }
        }
        // An empty teacher name means no feedback yet, so a placeholder sentence replaces the "教师:
        // " label.
        if (!"".equals(fk_laoshi)) {
            tv_teacher.setText("教师: " + fk_laoshi);
        } else {
            tv_teacher.setText("教师还未反馈！");
        }

        // Posting to the handler instead of calling the presenter directly defers the request
        // until the current main-thread call has returned.
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }


    /**
     * Created on the thread that builds the activity, so messages are handled on that thread's
     * looper. what == 1 is the only case it acts on.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Entry 3 of the array returned by SaveData.getData is passed as the first
                        // argument; the last argument is always an empty string here. Any
                        // exception, including a short array, is only printed.
                        mUserTeachingIndividualDetailsPresenter.getData(SaveData.getData(TeachingIndividualDetailsActivity.this)[3].toString(), fk_id, fk_zjid, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Closes only for events whose id is TeachingIndividualActivity's simple name and whose
        // obj is non-null. The base handler still runs in every case.
        if (TeachingIndividualActivity.class.getSimpleName().equals(event.id)) {
            if (event.obj != null) {
                finish();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // A rapid second click returns early, so super.onClick is skipped for it as well.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_regist:
                // Forwards the entry id, teacher and fk_zjid under the same extra keys this screen
                // reads.
                Intent intent = new Intent(this, TeachingIndividualActivity.class);
                intent.putExtra("fk_id", fk_id);
                intent.putExtra("fk_laoshi", fk_laoshi);
                intent.putExtra("fk_zjid", fk_zjid);
                startActivity(intent);
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings. A failure to start that screen is printed
                    // and ignored.
                    Intent intent_set = new Intent(
                            android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent_set);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // Re-runs the network check, which on success re-reads the extras and sends the
                // request again.
                isNet();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("反馈内容");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    private ArrayList<TeachingIndividualResp.Entitis.Rows> arrayList = new ArrayList<>();

    @Override
    public void onSuccess(Object response) {
        // Responses of any other type are ignored.
        if (response instanceof TeachingIndividualResp) {
            EBLog.i("tag==", "tag==" + 1111111);
            TeachingIndividualResp teachingIndividualResponse = (TeachingIndividualResp) response;
            if ("0".equals(teachingIndividualResponse.getSuccess())) {
                EBLog.i("tag==", "tag==" + 1111111);
                // The list field is replaced by the response's rows rather than appended to, so
                // each successful load shows only the latest rows.
                arrayList = teachingIndividualResponse.getEntities().getRows();
                initList();
            } else {
                EBLog.i("tag==", "tag==" + 22222222);
                // On a non-"0" result the server's message is shown and the list keeps whatever it
                // showed before.
                showToast(teachingIndividualResponse.getMessage());
            }
        }
    }

    /**
     * 加载列表
     */
    private void initList() {
        EBLog.i("==", "rows==" + arrayList.toString());

        // A new adapter is built for every load, so the list always reflects the current
        // arrayList.
        mAdapter = new XueXiTwoPlanIndividualAdapter(this, arrayList);
        mlistview.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(mlistview);

        mAdapter.notifyDataSetChanged();

    }

    public void setListViewHeightBasedOnChildren(MyListView listView) {
        // Returns early when no adapter has been set yet.
        XueXiTwoPlanIndividualAdapter listAdapter = (XueXiTwoPlanIndividualAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an unspecified spec for both width and height, so each row
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Total height is the sum of row heights plus one divider between each pair. Three rows of
        // 100px with a 2px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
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


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, using btn_regist's window token, before the default back
        // handling runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
        }
        super.onBackPressed();
    }
}
