/*
 * Main screen that switches between a home fragment and a "mine" fragment through two bottom tabs,
 * and checks for an app update on start. onCreate attaches the login and update presenters, then
 * requests storage and network permissions. Once they are granted, the handler sets tag to 3 and
 * asks the update presenter for version data, whose result arrives in onSuccess. A newer version
 * opens UpdateDialog, and its force flag is kept in ifsUp to change how the back button behaves.
 * Bus events from the settings screen or the update dialog can finish the activity.
 */
package com.pellara.xdxm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pellara.xdxm.bean.home.UpDataResp;
import com.pellara.xdxm.biz.personcenter.IUserLoginView;
import com.pellara.xdxm.biz.personcenter.LoginPresenter;
import com.pellara.xdxm.biz.personcenter.UpDataPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.ui.personcenter.MyFragment;
import com.pellara.xdxm.ui.personcenter.ShouYeFragment;
import com.pellara.xdxm.util.other.PermissionsUtils;
import com.pellara.xdxm.util.update.AppManager;
import com.pellara.xdxm.util.update.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements IUserLoginView
{

    private FragmentManager fm;
    private ShouYeFragment syFragment;//首页
    private MyFragment myFragment;//我的
    private LinearLayout layout_shouye, layout_wode;
    private EditText userName, password;
    private Button login;
    private LoginPresenter mUserLoginPresenter;
    private UpDataPresenter mUserUpDataPresenter;
    /**
     * Force-update flag from the server. "1" makes back exit on the first press instead of needing
     * a double press.
     */
    private String ifsUp = "0";
    /**
     * Marks which request the next onSuccess belongs to; onSuccess only handles the update
     * response while this is 3.
     */
    private int tag = 1;
    private int ifs = 1;

    /**
     * Message 1 resets tag. Message 3 marks the update request and sends the platform, version
     * code and version name to the update presenter.
     */
    public Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            switch (msg.what) {

                case 1:
                    try {
                        tag = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag = 3;
                        mUserUpDataPresenter.getData("android", AppManager.getVersionCode(MainActivity.this) + "", AppManager.getVersionName(MainActivity.this), "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /*回调权限*/
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult()
    {
        @Override
        public void passPermissons() {
            // Posting through the handler, rather than calling the presenter directly, runs the
            // update request from the main thread's message queue.
            mHandler.sendEmptyMessage(3);
        }

        @Override
        public void forbitPermissons() {
            // A denial asks again, so the update check waits until the permissions are granted.
            getpermiss();
            showToast("权限不通过,无法获取最新版本!");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place while BaseActivity.onCreate
        // runs.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);


        mUserLoginPresenter = new LoginPresenter();
        presenter = mUserLoginPresenter;
        mUserLoginPresenter.attachView(this);

        mUserUpDataPresenter = new UpDataPresenter();
        // presenter is assigned twice, so the base-class field keeps the update presenter because
        // it is assigned last.
        presenter = mUserUpDataPresenter;
        mUserUpDataPresenter.attachView(this);
        getpermiss();


    }

    @Override
    public void initViews()
    {
        showProgressDialog();
        fm = getSupportFragmentManager();
        // fm must be set before showFragment, which opens a transaction on it; the home tab is
        // shown first.
        showFragment(1);
        userName = findViewById(R.id.username);
        password = findViewById(R.id.passowrd);
        login = findViewById(R.id.login);

        layout_shouye = findViewById(R.id.layout_shouye);
        layout_wode = findViewById(R.id.layout_wode);

        layout_shouye.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // The selected tab gets hong and the other gets hei01 before the fragments are
                // swapped.
                layout_shouye.setBackgroundColor(getResources().getColor(R.color.hong));
                layout_wode.setBackgroundColor(getResources().getColor(R.color.hei01));
                showFragment(1);
            }
        });

        layout_wode.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {

                layout_shouye.setBackgroundColor(getResources().getColor(R.color.hei01));
                layout_wode.setBackgroundColor(getResources().getColor(R.color.hong));

                showFragment(2);

            }
        });

    }

    private void getpermiss() {
        String[] pers = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, // 存储
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.INTERNET,

        };

        // Results come back through onRequestPermissionsResult, which forwards them to
        // PermissionsUtils so that it can call permissionsResult.
        PermissionsUtils.getInstance().chekPermissions(this, pers, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void initListeners()
    {
    }

    @SuppressLint("NewApi")
    @Override
    public void initData()
    {

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void onSuccess(Object response) {
        // The reply is handled only while tag is 3, the server reports success as "0", and row 0
        // has vs_update set to "1".
        if (3 == tag) {
            if (response instanceof UpDataResp) {
                UpDataResp upDataResponse = (UpDataResp) response;
                if (("0").equals(upDataResponse.getSuccess())) {
                    if (("1").equals(upDataResponse.getEntities().getRows().get(0).getVs_update())) {
                        EBLog.i("==", "需要更新");
                        try {
                            // ifsUp is stored before the dialog is built, so back-button handling
                            // follows the force flag even if showing the dialog fails.
                            ifsUp = upDataResponse.getEntities().getRows().get(0).getVs_upforce();
                            hintUpdate(MainActivity.this, upDataResponse.getEntities().getRows().get(0).getVs_url(), upDataResponse.getEntities().getRows().get(0).getVs_content(),ifsUp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        EBLog.i("==", "不需要更新");
                    }
                } else {
                    EBLog.i("==", "==" + upDataResponse.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg, String code)
    {

    }

    @Override
    public void clearEditContent()
    {

    }
    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("SetActivity".equals(event.id)) {
            if (event.obj != null) {
                if ("1".equals(event.obj)) {
                    finish();
                }

            }

        }
        // Both event ids close this activity when obj is "1", and the event is then passed to the
        // base class either way.
        if ("UpdateDialog".equals(event.id)) {
            if (event.obj != null) {
                if ("1".equals(event.obj)) {
                    finish();
                }

            }
        }
        super.onEventMainThread(event);
    }
    private void hintUpdate(final Activity context, final String url, String mes, String forceUp) {

        try {
            UpdateDialog dialog = new UpdateDialog(context, "您有新的版本需要更新,是否更新?\n" + mes, url, forceUp);

            // The dialog is shown only while MainActivity is the running activity, so it does not
            // appear over another screen.
            String current = AppManager.getRunningActivityName(context);
            if ("com.pellara.xdxm.MainActivity".equals(current)) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastTounchKeyBack = 0;

    @Override
    public void onBackPressed()
    {
        // With a forced update, back goes straight to super.onBackPressed. Otherwise the first
        // press shows a toast and returns, and a second press within 3000 ms exits. For example,
        // presses at 10,000 and 11,500 ms are 1,500 ms apart, so the second one exits. Because
        // lastTounchKeyBack starts at 0, the first press always shows the toast.
        if ("1".equals(ifsUp)) {
            lastTounchKeyBack = System.currentTimeMillis();
            MobclickAgent.onProfileSignOff();
        } else {
            if (System.currentTimeMillis() - lastTounchKeyBack > 3000) {
                lastTounchKeyBack = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出学弟学妹", Toast.LENGTH_SHORT).show();
                MobclickAgent.onProfileSignOff();
                return;
            }
        }

        super.onBackPressed();
    }

    public void showFragment(int type)
    {
        // Each transaction first hides every existing fragment, then shows or lazily adds the
        // requested one to fragment_container1. A type other than 1 or 2 leaves all fragments
        // hidden.
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (type) {
            case 1:// 首页
                if (syFragment != null) {
                    ft.show(syFragment);
                } else {
                    syFragment = new ShouYeFragment();
                    ft.add(R.id.fragment_container1, syFragment);
                }
                break;
            case 2:// 我的
                if (myFragment != null) {
                    ft.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    ft.add(R.id.fragment_container1, myFragment);
                }
                break;

        }

        ft.commit();
    }

    // 隐藏fragment
    public void hideFragments(FragmentTransaction ft)
    {
        // The null checks skip tabs whose fragment has not been created yet.
        if (syFragment != null) {
            ft.hide(syFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }

    }

    @Override
    public void onResume() {
        // Umeng session timing is paired, with onResume here and onPause below.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

}
