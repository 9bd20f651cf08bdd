/*
 * Shows the review status of seven teacher-application sections and sends taps to the screens
 * where each section is filled in. Setting up the views checks the network; when online it posts a
 * message to mHandler, which asks AuditPresenter for data using the fourth entry from SaveData.
 * The presenter answers through onSuccess, which stores the first row's codes in preferences under
 * "ShouYeFragment", turns them into labels and posts a MessageEvent. Three sections must first
 * pass a camera and storage permission check, and the type field carries which section was tapped
 * into the asynchronous permission callback.
 */
package com.pellara.xdxm.ui.personcenter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.AuditResp;
import com.pellara.xdxm.biz.personcenter.AuditPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.PermissionsUtils;
import com.pellara.xdxm.util.other.ToastHelper;

import de.greenrobot.event.EventBus;

public class SchoolActivity extends BaseActivity implements IUserFamilyView {
    private RelativeLayout rlayout_net;
    private LinearLayout layout_one, layout_two, layout_three, layout_four,
            layout_five, layout_six, layout_seven;
    private TextView tv_mess_one, tv_mess_two, tv_mess_three, tv_mess_four, tv_mess_five,
            tv_mess_six, tv_mess_seven, tv_hint;
    private Button btn_refresh, btn_refresh_two;
    /**
     * Set to 2 just before the audit request; onSuccess handles results only when it is 2, so
     * nothing is applied unless a request was made.
     */
    private int tag = 0;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the thread creating the
     * activity and handleMessage runs on that looper after isNet has returned.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        tag =2;
                        // Any exception from reading SaveData or starting the request is only
                        // printed, which leaves the status labels without text.
                        mUserAudit.getData(SaveData.getData(SchoolActivity.this)[3]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private AuditPresenter mUserAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school);
        super.onCreate(savedInstanceState);
        mUserAudit = new AuditPresenter();
        // Also stores the presenter in the base-class field, alongside attaching this activity as
        // its view.
        presenter = mUserAudit;
        mUserAudit.attachView(this);
    }


    @Override
    public void initViews() {
        layout_one = findViewById(R.id.layout_one);
        layout_two = findViewById(R.id.layout_two);
        layout_three = findViewById(R.id.layout_three);
        layout_four = findViewById(R.id.layout_four);
        layout_five = findViewById(R.id.layout_five);
        layout_six = findViewById(R.id.layout_six);
        layout_seven = findViewById(R.id.layout_seven);
        tv_mess_one = findViewById(R.id.tv_mess_one);
        tv_mess_two = findViewById(R.id.tv_mess_two);
        tv_mess_three = findViewById(R.id.tv_mess_three);
        tv_mess_four = findViewById(R.id.tv_mess_four);
        tv_mess_five = findViewById(R.id.tv_mess_five);
        tv_mess_six = findViewById(R.id.tv_mess_six);
        tv_mess_seven = findViewById(R.id.tv_mess_seven);
        tv_hint = findViewById(R.id.tv_hint);
        // Runs last, after every tv_mess field is assigned, so the labels exist before any audit
        // result can reach onSuccess.
        isNet();
    }

    /**
     * 没网络时
     */
    public boolean isNet() {
        // Looks up the offline panel and both buttons again on each call, because the retry button
        // calls this method again. Returns true when the network is available.
        boolean state = false;
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            state = false;
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            state = true;
            rlayout_net.setVisibility(View.GONE);
            try {
                // Posting a message instead of calling the presenter directly defers the request
                // until the current main-thread work has finished.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return state;
    }


    @Override
    public void initListeners() {
        layout_one.setOnClickListener(this);
        layout_two.setOnClickListener(this);
        layout_three.setOnClickListener(this);
        layout_four.setOnClickListener(this);
        layout_five.setOnClickListener(this);
        layout_six.setOnClickListener(this);
        layout_seven.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(Event ev) {
        super.onEventMainThread(ev);
    }

    @Override
    public void onClick(View v) {

        // Four sections open their screens directly. Three sections set type and then go through
        // the permission check. The back button finishes the screen, one button opens Wi-Fi
        // settings and the other re-checks the network. super.onClick runs after the switch for
        // every view, including after finish().
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_one:
                startActivity(PersonalActivity.class, null);
                break;
            case R.id.layout_two:
                // Type codes: 1 is the attestation upload (layout_two), 3 is the personal showcase
                // (layout_six) and 2 is the video upload (layout_seven).
                type = 1;
                getpermiss();
                break;
            case R.id.layout_three:
                startActivity(CoursesActivity.class, null);
                break;
            case R.id.layout_four:
                startActivity(TeachingAreaActivity.class, null);
                break;
            case R.id.layout_five:
                startActivity(GiveLessonsActivity.class, null);
                break;
            case R.id.layout_six:
                type = 3;
                getpermiss();
                break;
            case R.id.layout_seven:
                type = 2;
                getpermiss();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Wrapped so that a device with no Wi-Fi settings screen prints the error
                    // instead of crashing.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_refresh:
                isNet();
                break;
        }
        super.onClick(v);
    }

    /**
     * 0 means no upload section was chosen; both permission callbacks do nothing for 0.
     */
    private int type = 0;

    private void getpermiss() {
        // All three upload sections ask for the same camera, read-storage and write-storage
        // permissions.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    /**
     * Reads type when the result arrives, not when the check was requested, so the last tapped
     * section decides where navigation goes.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

            if (1 == type) {
                startActivity(AttestationActivity.class, null);
            } else if (2 == type) {
                startActivity(UpVideoActivity.class, null);
            } else if (3 == type) {
                startActivity(TeacherCopyActivity.class, null);
            }
        }

        @Override
        public void forbitPermissons() {
            if (1 == type) {
                showToast("权限不通过,无法上传资料!");
            } else if (2 == type) {
                showToast("权限不通过,无法上传视频!");
            } else if (3 == type) {
                showToast("权限不通过,无法上传个人风采!");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's runtime-permission answer to PermissionsUtils so it can call
        // permissionsResult after the dialog closes.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // The title view comes from the base class header set up in super.setHeader().
        title.setText("成为教师");
    }


    /**
     * Left empty, so a failed request keeps whatever labels were already shown.
     */
    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object result) {
        // Ignores results of other types and any result received while tag is not 2.
        if ((2 == tag) && (result instanceof AuditResp)) {
            EBLog.i("tag==", "tag==2222");
            AuditResp auditResponse = (AuditResp) result;
            // A success code of "0" is the only case that updates anything. Only the first row of
            // the entities is read.
            if ("0".equals(auditResponse.getSuccess())) {
                EBLog.i("==", "getBaseinfo==" + auditResponse.getEntities().getRows().get(0).getBaseinfo());
                // Nine codes are saved, but education and teacher are stored without being shown
                // here. The labels below are read back from these stored values.
                MySharepreferences.putString(this, "ShouYeFragment", "baseinfo", auditResponse.getEntities().getRows().get(0).getBaseinfo());

                MySharepreferences.putString(this, "ShouYeFragment", "identity", auditResponse.getEntities().getRows().get(0).getIdentity());
                MySharepreferences.putString(this, "ShouYeFragment", "education", auditResponse.getEntities().getRows().get(0).getEducation());
                MySharepreferences.putString(this, "ShouYeFragment", "teacher", auditResponse.getEntities().getRows().get(0).getTeacher());

                MySharepreferences.putString(this, "ShouYeFragment", "region", auditResponse.getEntities().getRows().get(0).getRegion());
                MySharepreferences.putString(this, "ShouYeFragment", "subject", auditResponse.getEntities().getRows().get(0).getSubject());
                MySharepreferences.putString(this, "ShouYeFragment", "classtime", auditResponse.getEntities().getRows().get(0).getClasstime());
                MySharepreferences.putString(this, "ShouYeFragment", "style", auditResponse.getEntities().getRows().get(0).getStyle());
                MySharepreferences.putString(this, "ShouYeFragment", "video", auditResponse.getEntities().getRows().get(0).getVideo());

                // Mapping of codes to labels: baseinfo to one, identity to two, subject to three,
                // region to four, classtime to five, style to six and video to seven.
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "baseinfo"), tv_mess_one);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "identity"), tv_mess_two);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "subject"), tv_mess_three);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "region"), tv_mess_four);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "classtime"), tv_mess_five);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "style"), tv_mess_six);
                setTexts(MySharepreferences.getString(this, "ShouYeFragment", "video"), tv_mess_seven);
                // Tells EventBus subscribers that the stored status codes were just refreshed.
                EventBus.getDefault().post(new MessageEvent("SchoolActivity", "1"));
            }else {
                EBLog.i("tag==","tag==22222222");
            }

        }
    }

    /**
     * Turns a status code into a label: "1" and "4" both show under review, "2" approved, "3"
     * rejected, "0" needs review. Any other value, null included, leaves the label unchanged. For
     * example, "4" shows 审核中.
     */
    public void setTexts(String str, TextView tv) {
        if ("1".equals(str)) {
            tv.setText("审核中");
        } else if ("2".equals(str)) {
            tv.setText("审核通过");
        } else if ("3".equals(str)) {
            tv.setText("审核未通过");
        } else if ("4".equals(str)) {
            tv.setText("审核中");
        } else if ("0".equals(str)) {
            tv.setText("需审核");
        }

    }
    /**
     * The loading and clear callbacks required by IUserFamilyView do nothing on this screen.
     */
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
