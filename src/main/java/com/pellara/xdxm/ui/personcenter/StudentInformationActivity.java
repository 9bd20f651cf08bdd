/*
 * Shows one student's details and lets the user apply for that student or withdraw an application,
 * using three presenters that all report back to this view. When initViews runs, isNet checks the
 * network; if it is up, getcontent reads the Intent extras, picks a layout from the "tag" extra
 * and posts handler message 1 to fetch the record. Every request goes through mHandler, which sets
 * the shared tag field before calling a presenter, and onSuccess uses that field to tell the
 * responses apart. gsids and num come from the extras and are sent with every request. A
 * successful apply or cancel broadcasts a MessageEvent and closes the screen.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.StudentInformationApplyResp;
import com.pellara.xdxm.bean.home.StudentInformationResp;
import com.pellara.xdxm.biz.personcenter.IUserLoginView;
import com.pellara.xdxm.biz.personcenter.StudentInformationApplyPresenter;
import com.pellara.xdxm.biz.personcenter.StudentInformationOffPresenter;
import com.pellara.xdxm.biz.personcenter.StudentInformationPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.cache.GlideCircleTransform;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class StudentInformationActivity extends BaseActivity implements IUserLoginView {
    private LinearLayout layout_tel;
    private View view_tel;
    /**
     * One presenter per request type (load, apply, cancel); each is attached to this activity, so
     * all their responses arrive in onSuccess.
     */
    private StudentInformationPresenter mUserPresenter;
    private StudentInformationApplyPresenter mUserApplyPresenter;
    private StudentInformationOffPresenter mUserOffPresenter;
    private TextView tv_name, tv_class, tv_site, tv_number, tv_coach, tv_time, tv_else, tv_tel, tv_title, tv_no, tv_yes, tv_iphone;
    private TextView tv_name_two;
    private ImageView iv_sex, iv_iphone, iv_head;
    private ImageView iv_sex_two, iv_head_two;
    private Button buton_put, buton_put_two, btn_refresh, btn_refresh_two;
    /**
     * Replaced by the Intent extras in getcontent; the empty Bundle is only a placeholder until
     * then.
     */
    private Bundle getbundle = new Bundle();
    /**
     * gsids and num stay empty unless the extras supply non-empty values; tags picks the layout;
     * ifs is passed unchanged in the MessageEvent after apply or cancel.
     */
    String gsids = "", tags = "", ifs = "", num = "";
    /**
     * od_tel is only filled when tags is "1"; od_txurl is a path appended to URLUtil.PIC; sex
     * picks the gender icon.
     */
    String od_tel = "", od_txurl = "", sex = "";
    /**
     * ---------没网引入-----------
     */
    private RelativeLayout rlayout_net;
    /**
     * Id of the request most recently sent (1 load, 2 apply, 3 cancel; 0 before any), set just
     * before the presenter call so onSuccess can route the response.
     */
    private int tag = 0;
    /**
     * Raw comma-separated slot codes from the record, for example "a1,c3".
     */
    private String thg_all = "";
    /**
     * Labels collected by setTests; tv_time is rebuilt from the whole list on each call.
     */
    private ArrayList<String> listStr = new ArrayList<String>();
    /**
     * Codes 1 to 3 send a request (load, apply, cancel); 4 loads the avatar and 5 the gender icon.
     * Each case catches its own exceptions, so a failure only prints a stack trace.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Must be set before the call so the response is matched to the load
                        // branch of onSuccess.
                        tag = 1;
                        mUserPresenter.get(gsids, num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        tag = 2;
                        // The element at index 3 of the saved data array goes first, then the same
                        // gsids and num as the load.
                        mUserApplyPresenter.put(SaveData.getData(StudentInformationActivity.this)[3].toString(), gsids, num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag = 3;
                        mUserOffPresenter.put(SaveData.getData(StudentInformationActivity.this)[3].toString(), gsids, num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://头像
                    try {
                        // The same avatar goes into both header layouts, because either one may be
                        // visible; it is resized to 200x200, cropped round, and replaced by the
                        // default head on error.
                        Glide.with(StudentInformationActivity.this).load(URLUtil.PIC + od_txurl).override(200, 200).error(R.drawable.head_jz_man).transform(new GlideCircleTransform(StudentInformationActivity.this)).into(iv_head);
                        Glide.with(StudentInformationActivity.this).load(URLUtil.PIC + od_txurl).override(200, 200).error(R.drawable.head_jz_man).transform(new GlideCircleTransform(StudentInformationActivity.this)).into(iv_head_two);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://性别
                    try {
                        // Any non-empty value other than "男" gets the woman icon.
                        if ("男".equals(sex)) {
                            Glide.with(StudentInformationActivity.this).load(R.drawable.wode_sex_man).into(iv_sex_two);
                            Glide.with(StudentInformationActivity.this).load(R.drawable.wode_sex_man).into(iv_sex);
                        } else {
                            Glide.with(StudentInformationActivity.this).load(R.drawable.wode_sex_woman).into(iv_sex_two);
                            Glide.with(StudentInformationActivity.this).load(R.drawable.wode_sex_woman).into(iv_sex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private PopupWindow popWindow;
    private RelativeLayout rlayout_one, rlayout_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_information);
        super.onCreate(savedInstanceState);
        // The inherited presenter field is reassigned three times and ends holding
        // mUserOffPresenter.
        presenter = mUserPresenter = new StudentInformationPresenter();
        mUserPresenter.attachView(this);

        presenter = mUserApplyPresenter = new StudentInformationApplyPresenter();
        mUserApplyPresenter.attachView(this);

        presenter = mUserOffPresenter = new StudentInformationOffPresenter();
        mUserOffPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        buton_put = findViewById(R.id.buton_put);
        buton_put_two = findViewById(R.id.buton_put_two);
        tv_name = findViewById(R.id.tv_name);
        tv_class = findViewById(R.id.tv_class);
        tv_site = findViewById(R.id.tv_site);
        tv_number = findViewById(R.id.tv_number);
        tv_coach = findViewById(R.id.tv_coach);
        tv_time = findViewById(R.id.tv_time);
        tv_else = findViewById(R.id.tv_else);
        tv_tel = findViewById(R.id.tv_tel);
        tv_title = findViewById(R.id.tv_title);

        iv_sex = findViewById(R.id.iv_sex);
        iv_iphone = findViewById(R.id.iv_iphone);
        iv_head = findViewById(R.id.iv_head);

        tv_title.setText("学生信息");

        rlayout_one = findViewById(R.id.rlayout_one);    //默认
        ///////老师报名
        iv_head_two = findViewById(R.id.iv_head_two);
        tv_name_two = findViewById(R.id.tv_name_two);
        iv_sex_two = findViewById(R.id.iv_sex_two);
        rlayout_two = findViewById(R.id.rlayout_two);

        // Besides wiring the refresh buttons, this also starts loading the data when the network
        // is available.
        isNet();
    }

    /**
     * Returns whether a network is available. When it is not, it shows the offline overlay and a
     * toast and loads nothing; when it is, it hides the overlay and loads. The retry button calls
     * it again, which just sets the same listeners again.
     */
    public boolean isNet() {
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {// 没有网络
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }

    public void getcontent() {
        // 获取Intent对象
        Intent intent = getIntent();
        getbundle = intent.getExtras();
        // A missing or empty extra keeps the previous value, which starts out empty.
        if (getbundle.getString("gsids") != null && !"".equals(getbundle.getString("gsids"))) {
            gsids = getbundle.getString("gsids");
        }
        if (getbundle.getString("num") != null && !"".equals(getbundle.getString("num"))) {
            num = getbundle.getString("num");
        }
        tags = getbundle.getString("tag");
        ifs = getbundle.getString("ifs");
        // "2" shows the apply button in the second layout; "1" shows the first layout with the
        // phone number; any other value, null included, shows the cancel button in the second
        // layout.
        if ("2".equals(tags)) {
            buton_put.setVisibility(View.VISIBLE);
            rlayout_one.setVisibility(View.GONE);
            rlayout_two.setVisibility(View.VISIBLE);
        } else if ("1".equals(tags)) {
            //不显示报名按钮
            rlayout_one.setVisibility(View.VISIBLE);
            rlayout_two.setVisibility(View.GONE);
            od_tel = getbundle.getString("od_tel");
            tv_tel.setText(od_tel);
        } else {
            buton_put_two.setVisibility(View.VISIBLE);
            rlayout_one.setVisibility(View.GONE);
            rlayout_two.setVisibility(View.VISIBLE);
        }
        // The load is posted rather than called directly, so it runs from the message queue after
        // the current setup step returns.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);//网络访问
    }

    @Override
    public void initListeners() {
        buton_put.setOnClickListener(this);
        buton_put_two.setOnClickListener(this);
        iv_iphone.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // A click that Utils treats as a fast repeat is dropped completely, so super.onClick is
        // skipped too.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back: // 返回按钮
                finish();
                break;
            case R.id.iv_iphone:
                showPopupWindow(v);
                break;
            case R.id.buton_put:
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
                break;
            case R.id.buton_put_two:
                Message msg2 = new Message();
                msg2.what = 3;
                mHandler.sendMessage(msg2);
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings by action string; a missing settings screen
                    // is caught.
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                // Retry checks the network again and reloads if it is back.
                isNet();
                break;
            default:
                break;
        }
        // Lets the base class handle clicks as well, after this switch and only for clicks that
        // were not dropped above.
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    /**
     * Both apply and cancel return StudentInformationApplyResp, so the type alone cannot tell them
     * apart; the tag check decides. A success value of "0" means the call succeeded; anything else
     * shows the server message.
     */
    @Override
    public void onSuccess(Object response) {
        //学生信息
        if (1 == tag && response instanceof StudentInformationResp) {
            StudentInformationResp studentInformationResponse = (StudentInformationResp) response;
            EBLog.i("==", "studentInformationResponse.getSuccess()==" + studentInformationResponse.getSuccess() + "-----" + "studentInformationResponse.getMessage()==" + studentInformationResponse.getMessage());
            if ("0".equals(studentInformationResponse.getSuccess())) {
                // Only the first row is shown, in both layouts.
                ArrayList<StudentInformationResp.Entitis.Rows> rows = studentInformationResponse.getEntities().getRows();
                tv_name.setText(rows.get(0).getOd_sdname());//学生姓名
                tv_name_two.setText(rows.get(0).getOd_sdname());//学生姓名
                sex = rows.get(0).getOd_sex();
                // The icon and the avatar are loaded through handler messages 5 and 4, which run
                // after this method returns.
                if (!"".equals(sex)) {
                    Message msg = new Message();
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                }
                od_txurl = rows.get(0).getOd_txurl();//头像
                if (!"".equals(od_txurl)) {
                    Message msg = new Message();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                }
                tv_class.setText(rows.get(0).getOd_grade());//年级
                tv_site.setText(rows.get(0).getOd_adds());//从哪里来
                tv_number.setText(rows.get(0).getOd_peoples());//几个人
                tv_coach.setText(rows.get(0).getOd_course());//辅导课程
                thg_all = rows.get(0).getOd_yesno();//分割时间点
                // With no slot codes the method returns here, so tv_else is not set in that case.
                if (thg_all == null || "".equals(thg_all)) {
                    return;
                }
                // Example: "a1,c3" calls setTests("a1") and then setTests("c3"), and tv_time ends
                // as "星期一(上午) , 星期三(晚上) ". A value with no comma is passed as one code.
                if (thg_all.contains(",")) {//是否包含","符
                    String sourceStrArrays[] = thg_all.split(",");
                    for (int i = 0; i < sourceStrArrays.length; i++) {
                        EBLog.i("==", "sourceStrArrays[i]==" + sourceStrArrays[i]);
                        setTests(sourceStrArrays[i]);
                    }
                } else {
                    setTests(thg_all);
                }
                tv_else.setText(rows.get(0).getOd_concrete());//更多需求
            } else {
                showToast(studentInformationResponse.getMessage());
            }
        }
        //报名
        if (2 == tag && response instanceof StudentInformationApplyResp) {
            StudentInformationApplyResp studentInformationApplyResponse = (StudentInformationApplyResp) response;
            if ("0".equals(studentInformationApplyResponse.getSuccess())) {
                showToast("报名成功！");
                // Subscribers are told which screen finished, along with ifs, before this screen
                // closes.
                EventBus.getDefault().post(new MessageEvent("StudentInformationActivity", ifs));
                finish();
            } else {
                showToast(studentInformationApplyResponse.getMessage());
            }
        }
        //取消报名
        if (3 == tag && response instanceof StudentInformationApplyResp) {
            StudentInformationApplyResp studentInformationApplyResponse = (StudentInformationApplyResp) response;
            if ("0".equals(studentInformationApplyResponse.getSuccess())) {
                showToast("取消报名成功！");
                EventBus.getDefault().post(new MessageEvent("StudentInformationActivity", ifs));
                finish();
            } else {
                showToast(studentInformationApplyResponse.getMessage());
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

    /**
     * Turns a code into a label: the letter picks morning, noon or evening (a, b, c), and the
     * digit 1 to 7 picks Monday to Sunday. An unknown code adds nothing, but tv_time is still
     * rewritten. The list's brackets are stripped, so the labels show as ", "-separated text.
     */
    private void setTests(String m) {
        if ("a1".equals(m)) {
            listStr.add("星期一(上午) ");
        }
        if ("a2".equals(m)) {
            listStr.add("星期二(上午) ");
        }
        if ("a3".equals(m)) {
            listStr.add("星期三(上午) ");
        }
        if ("a4".equals(m)) {
            listStr.add("星期四(上午) ");
        }
        if ("a5".equals(m)) {
            listStr.add("星期五(上午) ");
        }
        if ("a6".equals(m)) {
            listStr.add("星期六(上午) ");
        }
        if ("a7".equals(m)) {
            listStr.add("星期日(上午) ");
        }
        if ("b1".equals(m)) {
            listStr.add("星期一(中午) ");
        }
        if ("b2".equals(m)) {
            listStr.add("星期二(中午) ");
        }
        if ("b3".equals(m)) {
            listStr.add("星期三(中午) ");
        }
        if ("b4".equals(m)) {
            listStr.add("星期四(中午) ");
        }
        if ("b5".equals(m)) {
            listStr.add("星期五(中午) ");
        }
        if ("b6".equals(m)) {
            listStr.add("星期六(中午) ");
        }
        if ("b7".equals(m)) {
            listStr.add("星期日(中午) ");
        }
        if ("c1".equals(m)) {
            listStr.add("星期一(晚上) ");
        }
        if ("c2".equals(m)) {
            listStr.add("星期二(晚上) ");
        }
        if ("c3".equals(m)) {
            listStr.add("星期三(晚上) ");
        }
        if ("c4".equals(m)) {
            listStr.add("星期四(晚上) ");
        }
        if ("c5".equals(m)) {
            listStr.add("星期五(晚上) ");
        }
        if ("c6".equals(m)) {
            listStr.add("星期六(晚上) ");
        }
        if ("c7".equals(m)) {
            listStr.add("星期日(晚上) ");
        }
        tv_time.setText(listStr.toString().replace("[", "").replace("]", "")); //方便时间
    }

    private void showPopupWindow(View parent) {
        // The popup is inflated once and reused, so initPop, and the phone text it sets, runs only
        // on the first show.
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.pop_lisi_iphone, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so that touching outside
        // the popup closes it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parent, Gravity.CENTER,0,0);
    }

    public void initPop(View view) {
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);
        tv_iphone = view.findViewById(R.id.tv_iphone);
        try {
            // "".endsWith(od_tel) is true only for an empty number, so the negation means a number
            // is present; without one, the "support is unavailable" text is shown.
            if (!"".endsWith(od_tel)) {
                tv_iphone.setText(od_tel);
            } else {
                tv_iphone.setText("抱歉,客服正在休息中！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // The number is checked again on confirm, because od_tel may have been empty when
                // the popup was built.
                if (!"".endsWith(od_tel)) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call; any failure to start it is caught.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + od_tel)
                        );
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        StudentInformationActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("抱歉,客服正在休息中！");
                }
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel just closes the popup and keeps it for the next show.
                popWindow.dismiss();
            }
        });
    }
}
