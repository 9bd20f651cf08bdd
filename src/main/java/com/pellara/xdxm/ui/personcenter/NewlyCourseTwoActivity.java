/*
 * Lets the user pick one or more grades for a subject and forwards the choice to PaymentActivity.
 * When the views are set up, a connectivity check either shows the network panel or reads the
 * intent extras and posts a message to mHandler. The handler asks the presenter for data using a
 * stored value, the subject id and "2". onSuccess rebuilds list_nj with every grade unselected and
 * binds it to the list, where a tap flips one row's isf flag. The next button collects the flagged
 * names and starts PaymentActivity, and a PaymentActivity event with a non-null object closes this
 * screen.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.NewlyCourseTwoAdapter;
import com.pellara.xdxm.bean.home.NewlyCourseTwoResp;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.NewlyCourseTwoPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

public class NewlyCourseTwoActivity extends BaseActivity implements IUserFamilyView {
    private int count = 8;
    private int page = 1;
    private int currentPage = 1;

    public boolean isfresh = false;
    public boolean isfreshListView = false;

    private Button btn_next; //下一步
    private ListView listView;
    private NewlyCourseTwoAdapter mAdapter;
    private PersonalSexResp respTwo;

    /**
     * Backing rows for the grade list, one per grade name in the last successful response; isf 1
     * marks a selected row and 0 an unselected one, and the click handler and getDatas both work
     * on these same objects.
     */
    private ArrayList<PersonalSexResp> list_nj = new ArrayList<PersonalSexResp>();
    /**
     * Names of the selected grades, rebuilt by getDatas on each press of the next button.
     */
    private ArrayList<String> listStr = new ArrayList<String>();
    /**
     * Holds the name of the last row switched on by a tap and is only written to the log.
     */
    private String nameString = "";

    private NewlyCourseTwoPresenter mUserNewlyCoursePresenter;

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
                        // "2". Any exception, such as a short array or a null element, is caught
                        // and printed, so no request goes out and no message is shown.
                        mUserNewlyCoursePresenter.getData(SaveData.getData(NewlyCourseTwoActivity.this)[3].toString(), subject_id, "2");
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

    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newly_course_two);

        super.onCreate(savedInstanceState);
        presenter = mUserNewlyCoursePresenter = new NewlyCourseTwoPresenter();
        mUserNewlyCoursePresenter.attachView(this);

    }


    @Override
    public void initViews() {
        btn_next = findViewById(R.id.btn_next);
        listView = findViewById(R.id.listView);//年级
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

        // Sending a message instead of calling the presenter here defers the request to a later
        // pass of the handler's message loop; what=1 is the only case handleMessage acts on.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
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
            // When isFastDoubleClick reports a rapid repeat, the whole click is dropped, including
            // the base-class onClick.
            if (!Utils.isFastDoubleClick()) {
                switch (v.getId()) {
                    case R.id.ll_back:
                        finish();
                        break;
                    case R.id.btn_refresh:
                        // Rechecks the network; if it is up now, the extras are reread and the
                        // grades requested again, and a successful reload resets all selections.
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
                    case R.id.btn_next://下一步
                    {
                        if (!NetWorkState.netIsEnable(this)) {
                            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
                            return;
                        }
                        // listStr is refilled from the current isf flags right before the check,
                        // so it reflects the latest taps. An empty result means nothing is
                        // selected, and the early return also skips super.onClick.
                        getDatas();
                        if (listStr == null) {
                            showToast("请选择最少一个年级");
                            return;
                        }
                        if (listStr.size() == 0) {
                            showToast("请选择最少一个年级");
                            return;
                        }

                        Intent intent = new Intent(NewlyCourseTwoActivity.this, PaymentActivity.class);
                        intent.putExtra("new_course", new_course);
                        intent.putExtra("new_remark", new_remark);
                        intent.putExtra("subject_id", subject_id);
                        intent.putExtra("type", type);

                        // The list is sent in its toString form: two selected grades named A and C
                        // become "[A, C]".
                        intent.putExtra("listStr", listStr.toString());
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
     * Clears first so repeated presses do not pile up names, and keeps list order, which is the
     * order of the grades in the response.
     */
    public void getDatas() {
        listStr.clear();
        for (int i = 0; i < list_nj.size(); i++) {
            if (1 == list_nj.get(i).getIsf()) {
                listStr.add(list_nj.get(i).getObjName());
            }
        }
        EBLog.i("==", "listStr==" + listStr.toString());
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
    public void clearEditContent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response) {
        // Responses of other types are ignored. Success is the string "0"; any other value shows
        // the server's message and leaves the current list untouched.
        if (response instanceof NewlyCourseTwoResp) {
            NewlyCourseTwoResp newlyCourseTwoResponse = (NewlyCourseTwoResp) response;

            if ("0".equals(newlyCourseTwoResponse.getSuccess())) {
                // Rebuilt from scratch with every row unselected, so a reload discards earlier
                // choices.
                list_nj.clear();

                EBLog.i("==", "size==" + newlyCourseTwoResponse.getEntities().getGrade().size());

                for (int i = 0; i < newlyCourseTwoResponse.getEntities().getGrade().size(); i++) {
                    respTwo = new PersonalSexResp();
                    String grade = newlyCourseTwoResponse.getEntities().getGrade().get(i).getGrade_name();
                    respTwo.setObjName(grade);
                    respTwo.setIsf(0);
                    list_nj.add(respTwo);
                }
                EBLog.i("==", "list_nj==" + list_nj.toString());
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
        // Each successful load creates a new adapter over the same list_nj and sets the click
        // listener again, replacing the earlier one.
        mAdapter = new NewlyCourseTwoAdapter(NewlyCourseTwoActivity.this, list_nj);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only the pass where i equals position changes anything, so each tap flips
                    // just the tapped row. A row at 0 becomes 1 and records its name, and a row at
                    // 1 goes back to 0. Other rows keep their state, so several grades can be
                    // chosen: tapping rows 0 and 2 leaves both at 1.
                    for (int i = 0; i < list_nj.size(); i++) {
                        if (1 == list_nj.get(position).getIsf()) {
                            if (i == position) {
                                list_nj.get(position).setIsf(0);
                            }
                        } else {
                            if (i == position) {
                                list_nj.get(position).setIsf(1);
                                nameString = list_nj.get(position).getObjName();
                            }
                        }
                    }
                    EBLog.i("==", "nameString==" + nameString);
                    mAdapter.update(list_nj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
