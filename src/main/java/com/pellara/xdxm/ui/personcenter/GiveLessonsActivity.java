/*
 * Shows 21 check boxes in three groups keyed a, b and c, each with seven boxes numbered 1 to 7,
 * and loads and saves which ones are ticked. After the network check passes, message 1 is posted
 * to mHandler, which calls the presenter's getData with entry 3 of SaveData and the current
 * databasic; that is empty on the first call. Tapping the right header text collects ticked keys
 * into listStr, turns them into databasic, sets saveRequested and posts the same message.
 * onSuccess ticks boxes from the comma-separated keys in the reply and, once saveRequested is 1,
 * shows a toast and closes the page.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.GiveLessonsResp;
import com.pellara.xdxm.biz.personcenter.GiveLessonsPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

/**
 * 页面描述：授课时间
 */
public class GiveLessonsActivity extends BaseActivity implements IUserFamilyView {
    //save
    private TextView tv_right;
    //第一大节
    private CheckBox cb_one_1, cb_one_2, cb_one_3, cb_one_4, cb_one_5, cb_one_6, cb_one_7;
    private CheckBox cb_two_1, cb_two_2, cb_two_3, cb_two_4, cb_two_5, cb_two_6, cb_two_7;
    private CheckBox cb_three_1, cb_three_2, cb_three_3, cb_three_4, cb_three_5, cb_three_6, cb_three_7;
    /**
     * Each holds 0 or 1, the ticked state of the matching box as read by the latest getIsChecked;
     * they are rewritten on every save and read only by getPut.
     */
    private int groupOneSelected1 = 0, groupOneSelected2 = 0, groupOneSelected3 = 0,
            groupOneSelected4 = 0, groupOneSelected5 = 0, groupOneSelected6 = 0, groupOneSelected7 = 0;
    private int groupTwoSelected1 = 0, groupTwoSelected2 = 0, groupTwoSelected3 = 0,
            groupTwoSelected4 = 0, groupTwoSelected5 = 0, groupTwoSelected6 = 0, groupTwoSelected7 = 0;
    private int groupThreeSelected1 = 0, groupThreeSelected2 = 0, groupThreeSelected3 = 0,
            groupThreeSelected4 = 0, groupThreeSelected5 = 0, groupThreeSelected6 = 0, groupThreeSelected7 = 0;

    /**
     * Keys of ticked boxes in a1..a7, b1..b7, c1..c7 order; cleared and refilled by each
     * getIsChecked.
     */
    private ArrayList<String> listStr = new ArrayList<>();
    /**
     * Second argument of every presenter getData call; it stays empty until a save, so the first
     * load request carries no selection.
     */
    private String databasic = "";
    private GiveLessonsPresenter mUserGiveLessonsPresenter;
    //网络
    private RelativeLayout rlayout_net;
    private Button btn_refresh, btn_refresh_two;
    /**
     * Last comma-separated key string taken from the reply's first row; empty when the reply has
     * no rows.
     */
    private String thg_all = "";
    /**
     * Once getData sets it to 1 nothing resets it, so every later successful reply also closes the
     * page.
     */
    private int saveRequested = 0;//0表示没有请求后台保存，1表示请求了保存
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_give_lessons);
        super.onCreate(savedInstanceState);
        // The same presenter is stored in the base class field and here; attachView registers this
        // activity as its view.
        presenter = mUserGiveLessonsPresenter = new GiveLessonsPresenter();
        mUserGiveLessonsPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        tv_right = findViewById(R.id.tv_right);
        //第一大节
        cb_one_1 = findViewById(R.id.cb_one_1);
        cb_one_2 = findViewById(R.id.cb_one_2);
        cb_one_3 = findViewById(R.id.cb_one_3);
        cb_one_4 = findViewById(R.id.cb_one_4);
        cb_one_5 = findViewById(R.id.cb_one_5);
        cb_one_6 = findViewById(R.id.cb_one_6);
        cb_one_7 = findViewById(R.id.cb_one_7);
        //第二大节
        cb_two_1 = findViewById(R.id.cb_two_1);
        cb_two_2 = findViewById(R.id.cb_two_2);
        cb_two_3 = findViewById(R.id.cb_two_3);
        cb_two_4 = findViewById(R.id.cb_two_4);
        cb_two_5 = findViewById(R.id.cb_two_5);
        cb_two_6 = findViewById(R.id.cb_two_6);
        cb_two_7 = findViewById(R.id.cb_two_7);
        //第三大节
        cb_three_1 = findViewById(R.id.cb_three_1);
        cb_three_2 = findViewById(R.id.cb_three_2);
        cb_three_3 = findViewById(R.id.cb_three_3);
        cb_three_4 = findViewById(R.id.cb_three_4);
        cb_three_5 = findViewById(R.id.cb_three_5);
        cb_three_6 = findViewById(R.id.cb_three_6);
        cb_three_7 = findViewById(R.id.cb_three_7);
        isNet();
    }
    /**
     * 判断网络
     */
    public boolean isNet() {
        // The offline overlay and its two buttons are looked up and given listeners on every call,
        // so the refresh button can run this method again.
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Without a network the overlay stays visible and no request is made; the method returns
        // false.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            //加载数据
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            return true;
        }
    }
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Entry 3 of SaveData.getData is sent as the first argument; any exception
                        // here is printed and no request is made.
                        mUserGiveLessonsPresenter.getData(SaveData.getData(GiveLessonsActivity.this)[3].toString(), databasic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    @Override
    public void initListeners() {
        tv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored completely, including the base class onClick below.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_right:
                    // Save path: read the ticked boxes and send them through the same request as
                    // the load.
                    getData();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; a failure to start it is printed and
                        // ignored.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Checks the network again and, if it is available, hides the overlay and
                    // reloads.
                    isNet();
                    break;
            }
            // Every accepted click is also passed on to BaseActivity.
            super.onClick(v);
        }
    }
    /**
     * 收集选中的时间段并请求保存
     */
    private void getData() {
        // Set before the request so that onSuccess treats the reply as a save and closes the page.
        saveRequested = 1;
        getIsChecked();
        // listStr.toString() gives the bracketed list, for example "[a1, b3]" when a1 and b3 are
        // ticked, and StringUtil.splitSpace turns that into the payload.
        databasic = StringUtil.splitSpace(listStr.toString().trim());
        EBLog.i("==", "databasic==" + databasic);
        // Same message as the first load; only databasic differs.
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }
    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("授课时间");
        tv_right.setText("保存");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        // Replies of other types are ignored.
        if (response instanceof GiveLessonsResp) {
            GiveLessonsResp giveLessonsResponse = (GiveLessonsResp) response;
            ArrayList<GiveLessonsResp.Entitis.Rows> rows = giveLessonsResponse.getEntities().getRows();
            // A success value of "0" marks success; any other value shows the server message and
            // leaves the page open.
            if ("0".equals(giveLessonsResponse.getSuccess())) {
                // An empty rows list means no saved time slots.
                thg_all = rows.isEmpty() ? "" : rows.get(0).getThg_all();
                if (!"".equals(thg_all)) {
                    // Example: "a1,c7" splits into a1 and c7, which ticks the first box of group
                    // one and the seventh of group three. Keys must match exactly, so a key with a
                    // leading space leaves its box unticked.
                    String[] sourceStrArray = thg_all.split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        setCheckeds(sourceStrArray[i]);
                    }
                }
                // The page closes after a save, also when no slot is left ticked.
                if (1 == saveRequested) {
                    showToast("保存成功");//保存并退出
                    finish();
                }
            } else {
                showToast(giveLessonsResponse.getMessage());
            }
        }
    }

    /**
     * Maps a key to its check box and ticks it: the letter a, b or c picks group one, two or
     * three, and the digit 1 to 7 picks the box. Unknown keys do nothing, and no box is ever
     * unticked here, so ticks made before a reload stay.
     */
    private void setCheckeds(String checkedKey) {
        if ("a1".equals(checkedKey)) {
            cb_one_1.setChecked(true);//a1
        } else if ("a2".equals(checkedKey)) {
            cb_one_2.setChecked(true);//a2
        } else if ("a3".equals(checkedKey)) {
            cb_one_3.setChecked(true);//a3
        } else if ("a4".equals(checkedKey)) {
            cb_one_4.setChecked(true);//a4
        } else if ("a5".equals(checkedKey)) {
            cb_one_5.setChecked(true);//a5
        } else if ("a6".equals(checkedKey)) {
            cb_one_6.setChecked(true);//a6
        } else if ("a7".equals(checkedKey)) {
            cb_one_7.setChecked(true);//a7
        } else if ("b1".equals(checkedKey)) {
            cb_two_1.setChecked(true);//b1
        } else if ("b2".equals(checkedKey)) {
            cb_two_2.setChecked(true);//b2
        } else if ("b3".equals(checkedKey)) {
            cb_two_3.setChecked(true);//b3
        } else if ("b4".equals(checkedKey)) {
            cb_two_4.setChecked(true);//b4
        } else if ("b5".equals(checkedKey)) {
            cb_two_5.setChecked(true);//b5
        } else if ("b6".equals(checkedKey)) {
            cb_two_6.setChecked(true);//b6
        } else if ("b7".equals(checkedKey)) {
            cb_two_7.setChecked(true);//b7
        } else if ("c1".equals(checkedKey)) {
            cb_three_1.setChecked(true);//c1
        } else if ("c2".equals(checkedKey)) {
            cb_three_2.setChecked(true);//c2
        } else if ("c3".equals(checkedKey)) {
            cb_three_3.setChecked(true);//c3
        } else if ("c4".equals(checkedKey)) {
            cb_three_4.setChecked(true);//c4
        } else if ("c5".equals(checkedKey)) {
            cb_three_5.setChecked(true);//c5
        } else if ("c6".equals(checkedKey)) {
            cb_three_6.setChecked(true);//c6
        } else if ("c7".equals(checkedKey)) {
            cb_three_7.setChecked(true);//c7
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
    /**
     * Returns 1 when the box is ticked and 0 otherwise.
     */
    private int getDeta(CheckBox cb) {
        return cb.isChecked()?1:0;
    }

    private void getIsChecked() {
        // Cleared first so that a second save does not repeat keys from the first.
        listStr.clear();
        //groupOne
        groupOneSelected1 = getDeta(cb_one_1);
        groupOneSelected2 = getDeta(cb_one_2);
        groupOneSelected3 = getDeta(cb_one_3);
        groupOneSelected4 = getDeta(cb_one_4);
        groupOneSelected5 = getDeta(cb_one_5);
        groupOneSelected6 = getDeta(cb_one_6);
        groupOneSelected7 = getDeta(cb_one_7);
        getPut(groupOneSelected1, "a1");
        getPut(groupOneSelected2, "a2");
        getPut(groupOneSelected3, "a3");
        getPut(groupOneSelected4, "a4");
        getPut(groupOneSelected5, "a5");
        getPut(groupOneSelected6, "a6");
        getPut(groupOneSelected7, "a7");
        //groupTwo
        groupTwoSelected1 = getDeta(cb_two_1);
        groupTwoSelected2 = getDeta(cb_two_2);
        groupTwoSelected3 = getDeta(cb_two_3);
        groupTwoSelected4 = getDeta(cb_two_4);
        groupTwoSelected5 = getDeta(cb_two_5);
        groupTwoSelected6 = getDeta(cb_two_6);
        groupTwoSelected7 = getDeta(cb_two_7);
        getPut(groupTwoSelected1, "b1");
        getPut(groupTwoSelected2, "b2");
        getPut(groupTwoSelected3, "b3");
        getPut(groupTwoSelected4, "b4");
        getPut(groupTwoSelected5, "b5");
        getPut(groupTwoSelected6, "b6");
        getPut(groupTwoSelected7, "b7");
        //groupthree
        groupThreeSelected1 = getDeta(cb_three_1);
        groupThreeSelected2 = getDeta(cb_three_2);
        groupThreeSelected3 = getDeta(cb_three_3);
        groupThreeSelected4 = getDeta(cb_three_4);
        groupThreeSelected5 = getDeta(cb_three_5);
        groupThreeSelected6 = getDeta(cb_three_6);
        groupThreeSelected7 = getDeta(cb_three_7);
        getPut(groupThreeSelected1, "c1");
        getPut(groupThreeSelected2, "c2");
        getPut(groupThreeSelected3, "c3");
        getPut(groupThreeSelected4, "c4");
        getPut(groupThreeSelected5, "c5");
        getPut(groupThreeSelected6, "c6");
        getPut(groupThreeSelected7, "c7");
    }

    /**
     * Adds the key only when selected is 1; any other value skips it.
     */
    private void getPut(int selected, String key) {
        if (1 == selected)
            listStr.add(key);
    }
}
