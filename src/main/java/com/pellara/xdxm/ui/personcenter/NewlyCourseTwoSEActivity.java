/*
 * Lets the user pick ages and levels for a subject and forwards both choices to PaymentActivity.
 * When the views are set up, a connectivity check either shows the network panel or reads the
 * intent extras and posts a message to mHandler. The handler asks the presenter for data with a
 * stored value, the subject id and "0". onSuccess turns the response's grade entries into age rows
 * and its level entries into level rows, all unselected, and binds each set to its own grid, where
 * taps flip a row's isf flag. The save button needs at least one of each before it starts
 * PaymentActivity; a PaymentActivity event with a non-null object closes this screen.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.NewlyCourseTwoSEAdapter;
import com.pellara.xdxm.bean.home.NewlyCourseTwoResp;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.NewlyCourseTwoSEPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.MyGridView;

import java.util.ArrayList;

public class NewlyCourseTwoSEActivity extends BaseActivity implements IUserFamilyView {


    private MyGridView gridView1, gridView2;
    private NewlyCourseTwoSEPresenter mUserNewlyCoursePresenter;

    private int count = 8;
    private int page = 1;
    private int currentPage = 1;

    private NewlyCourseTwoSEAdapter popAdapter, popAdapter2;

    public boolean isfresh = false;
    public boolean isfreshListView = false;
    /**
     * Selected age names, with listStrTwo holding the selected level names; both are rebuilt by
     * getDatas on each press of save.
     */
    ArrayList<String> listStrOne = new ArrayList<String>();
    ArrayList<String> listStrTwo = new ArrayList<String>();

    /**
     * Shared by both grids; it holds the name of the last row switched on in either grid and is
     * only logged.
     */
    private String nameString = "";

    /**
     * Keeps the last NewlyCourseTwoResp seen by onSuccess, whether or not its success code was
     * "0".
     */
    private NewlyCourseTwoResp newlyCourseTwoResponse;
    private PersonalSexResp respOne, respTwo;

    /**
     * Rows for the age grid, built from the response's grade entries; list_dj holds the level
     * grid's rows, built from its level entries. isf 1 marks a selected row and 0 an unselected
     * one.
     */
    private ArrayList<PersonalSexResp> list_nl = new ArrayList<PersonalSexResp>();
    private ArrayList<PersonalSexResp> list_dj = new ArrayList<PersonalSexResp>();


    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructs the
     * activity.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Element 3 of the stored data is sent with the subject id and the fixed
                        // "0". Any exception is caught and printed, so no request goes out and
                        // both grids stay empty without a message.
                        mUserNewlyCoursePresenter.getData(SaveData.getData(NewlyCourseTwoSEActivity.this)[3].toString(), subject_id, "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private String new_course = "";
    private String new_remark = "";
    private String subject_id = "";
    private String type = "";
    private TextView tv_right;

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    /**
     * After a successful load, these fields point at the response's own grade and level lists
     * instead of these initial empty ones.
     */
    public ArrayList<NewlyCourseTwoResp.Entitis.Level> new_level = new ArrayList<NewlyCourseTwoResp.Entitis.Level>();
    public ArrayList<NewlyCourseTwoResp.Entitis.Grade> new_grade = new ArrayList<NewlyCourseTwoResp.Entitis.Grade>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newly_course_two_se);

        super.onCreate(savedInstanceState);

        presenter = mUserNewlyCoursePresenter = new NewlyCourseTwoSEPresenter();
        mUserNewlyCoursePresenter.attachView(this);
    }


    @Override
    public void initViews() {
        tv_right = findViewById(R.id.tv_right);
        gridView1 = findViewById(R.id.gridView1);//年龄
        gridView2 = findViewById(R.id.gridView2);//等级

        // The network check also wires the refresh buttons and, when online, starts the first
        // load.
        isNet();

    }

    // 判断网络
    public boolean isNet() {
        // Returns whether the network is up. Offline, it shows the network panel and a toast and
        // loads nothing; online, it hides the panel and loads through getcontent. The refresh
        // buttons are looked up and wired again on every call.
        boolean flag = false;
        flag = NetWorkState.netIsEnable(this);
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!flag) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
        }
        return flag;
    }

    // 接受 请求内容
    public void getcontent() {
        // Each extra becomes null if the intent lacks it. The values are forwarded unchanged to
        // PaymentActivity, and subject_id is also used in the request.
        new_course = getIntent().getStringExtra("new_course");
        new_remark = getIntent().getStringExtra("new_remark");
        subject_id = getIntent().getStringExtra("subject_id");
        type = getIntent().getStringExtra("type");

        // Sending a message defers the request to a later pass of the handler's message loop;
        // what=1 is the only case handleMessage acts on.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void initListeners() {
        tv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only a PaymentActivity event with a non-null object closes this screen, but every event
        // is still passed to the base class.
        if ("PaymentActivity".equals(event.id)) {
            if (event.obj != null) {
                finish();
                EBLog.i("event.obj=1=", event.obj);
            }
        }
        super.onEventMainThread(event);
    }


    @Override
    public void onClick(View v) {
        {
            // A rapid repeat, as reported by isFastDoubleClick, drops the whole click, including
            // the base-class onClick.
            if (!Utils.isFastDoubleClick()) {
                switch (v.getId()) {
                    case R.id.ll_back:
                        finish();
                        break;
                    case R.id.btn_refresh:
                        // Rechecks the network; a successful reload resets the selections in both
                        // grids.
                        isNet();
                        break;
                    case R.id.btn_refresh_two:
                        // Catches an exception from startActivity, for example when no activity
                        // handles the Wi-Fi settings action.
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.tv_right://保存
                    {
                        if (!NetWorkState.netIsEnable(this)) {
                            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
                            return;
                        }
                        // Both lists are refilled from the current flags, then ages are checked
                        // before levels. The first empty one shows its own toast, and the early
                        // return also skips super.onClick.
                        getDatas();
                        if (listStrOne == null) {
                            showToast("请选择最少一个年龄");
                            return;
                        }
                        if (listStrOne.size() == 0) {
                            showToast("请选择最少一个年龄");
                            return;
                        }

                        if (listStrTwo == null) {
                            showToast("请选择最少一个等级");
                            return;
                        }
                        if (listStrTwo.size() == 0) {
                            showToast("请选择最少一个等级");
                            return;
                        }
                        Intent intent = new Intent(NewlyCourseTwoSEActivity.this, PaymentActivity.class);
                        intent.putExtra("new_course", new_course);
                        intent.putExtra("new_remark", new_remark);
                        intent.putExtra("subject_id", subject_id);
                        intent.putExtra("type", type);
                        // Ages go under the "listStr" key and levels under "new_level", each in
                        // toString form, such as "[A, B]" for two selected names.
                        intent.putExtra("listStr", listStrOne.toString());
                        intent.putExtra("new_level", listStrTwo.toString());
                        startActivity(intent);
                    }

                    break;
                    default:
                        break;
                }

                super.onClick(v);
            }
        }

    }

    /**
     * Both lists are cleared first so repeated presses do not pile up names. Each is then filled
     * in its grid's order, independently of the other.
     */
    public void getDatas() {
        listStrOne.clear();
        listStrTwo.clear();
        for (int i = 0; i < list_nl.size(); i++) {
            if (1 == list_nl.get(i).getIsf()) {
                listStrOne.add(list_nl.get(i).getObjName());
            }
        }

        for (int i = 0; i < list_dj.size(); i++) {
            if (1 == list_dj.get(i).getIsf()) {
                listStrTwo.add(list_dj.get(i).getObjName());
            }
        }

        EBLog.i("==", "listStrOne==" + listStrOne.toString());
        EBLog.i("==", "listStrTwo==" + listStrTwo.toString());
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("科目课酬");
        tv_right.setText("保存");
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response) {
        // Responses of other types are ignored. Success is the string "0"; any other value shows
        // the server's message and leaves both grids untouched.
        if (response instanceof NewlyCourseTwoResp) {
            newlyCourseTwoResponse = (NewlyCourseTwoResp) response;

            if ("0".equals(newlyCourseTwoResponse.getSuccess())) {
                // Both row lists are rebuilt with every row unselected, so a reload discards
                // earlier choices in both grids.
                list_nl.clear();
                list_dj.clear();
                new_grade = newlyCourseTwoResponse.getEntities().getGrade();
                new_level = newlyCourseTwoResponse.getEntities().getLevel();


                EBLog.i("==", "size=1=" + new_grade.size());
                EBLog.i("==", "size=2=" + new_level.size());

                for (int i = 0; i < new_grade.size(); i++) {
                    respOne = new PersonalSexResp();
                    String grade = new_grade.get(i).getGrade_name();
                    respOne.setObjName(grade);
                    respOne.setIsf(0);
                    list_nl.add(respOne);
                }

                for (int i = 0; i < new_level.size(); i++) {
                    respTwo = new PersonalSexResp();
                    // Level rows also take their labels from getGrade_name, here read from the
                    // level entries.
                    String grade = new_level.get(i).getGrade_name();
                    respTwo.setObjName(grade);
                    respTwo.setIsf(0);
                    list_dj.add(respTwo);
                }

                EBLog.i("==", "list_dj==" + list_dj.toString());
                EBLog.i("==", "list_nl==" + list_nl.toString());
                initListTwo();

            } else {
                showToast(newlyCourseTwoResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMsg, String code) {
    }

    // 点击条目切换选中状态
    private void initListTwo() {
        // Each grid gets its own adapter over its own list. A successful load creates both
        // adapters again and replaces both click listeners.
        popAdapter = new NewlyCourseTwoSEAdapter(this, list_nl);
        gridView1.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();


        popAdapter2 = new NewlyCourseTwoSEAdapter(this, list_dj);
        gridView2.setAdapter(popAdapter2);
        popAdapter2.notifyDataSetChanged();


        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only the pass where i equals position changes anything, so a tap flips just
                    // the tapped age row. A row at 0 becomes 1 and records its name, and a row at
                    // 1 goes back to 0; several ages can be on at once.
                    for (int i = 0; i < list_nl.size(); i++) {
                        if (1 == list_nl.get(position).getIsf()) {
                            if (i == position) {
                                list_nl.get(position).setIsf(0);
                            }
                        } else {
                            if (i == position) {
                                list_nl.get(position).setIsf(1);
                                nameString = list_nl.get(position).getObjName();
                            }
                        }
                    }
                    EBLog.i("==", "nameString==" + nameString);
                    popAdapter.update(list_nl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Same toggle for the level grid. It touches only list_dj, so tapping a level
                    // never changes an age row, though both grids overwrite the shared nameString.
                    for (int i = 0; i < list_dj.size(); i++) {
                        if (1 == list_dj.get(position).getIsf()) {
                            if (i == position) {
                                list_dj.get(position).setIsf(0);
                            }
                        } else {
                            if (i == position) {
                                list_dj.get(position).setIsf(1);
                                nameString = list_dj.get(position).getObjName();
                            }
                        }
                    }
                    EBLog.i("==", "nameString==" + nameString);
                    popAdapter2.update(list_dj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
