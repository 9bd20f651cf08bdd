/*
 * Shows an invite-reward event screen: it loads the invite list, draws the reward total as digit
 * images and fills up to three invitee rows. When the reward button is pressed, it fetches share
 * content and opens a share dialog. Both network requests start by posting a message to mHandler
 * (what 1 for the list, 3 for share content). The handler sets tag and calls the matching
 * presenter with the stored string at index 3 of SaveData.getData. Both presenters report to
 * onSuccess, which tells replies apart by type and, for share replies, by tag; the share texts
 * land in fields that showShare and its per-platform callback read later.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.EventNewListResp;
import com.pellara.xdxm.bean.home.MyShareResp;
import com.pellara.xdxm.biz.personcenter.EventNewListPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MyFragmentSharePresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新活动
 *
 */
@SuppressWarnings("static-access")
public class EventNewActivity extends BaseActivity implements IUserFamilyView {

    private DialogView dialogView;
    private Button iv_btn;//领取奖励
    /**
     * Digit images for the reward total, filled left to right by setNumber; views past the last
     * digit are set GONE, so a three-digit amount shows only the first three images.
     */
    private ImageView iv_l_one, iv_l_two, iv_l_three, iv_l_four, iv_l_five;//图片
    private TextView tv_people;//已邀请人数Textview
    /**
     * Containers of the three invitee preview rows; setDataVisibility hides unused ones with GONE
     * so the layout collapses around them.
     */
    private LinearLayout layout_lb_one, layout_lb_two, layout_lb_three;//List底部
    private TextView tv_name_one, tv_name_two, tv_name_three;//教师姓名
    private TextView tv_audition_one, tv_audition_two, tv_audition_three;//是否试听
    private TextView tv_bonus_one, tv_bonus_two, tv_bonus_three;//试听奖金
    private MyFragmentSharePresenter mSharePresenter;
    private EventNewListPresenter mUserEventNewListPresenter;
    private LinearLayout ll_backs;
    private LinearLayout linearLayout2;
    private TextView tv_titles;
    /**
     * Set before each request is made: 1 for the invite list, 3 for share content. onSuccess acts on
     * a share reply only while it is 3; the invite list reply is told apart by its type alone.
     */
    private int tag = 1;
    private String eventPic = "";
    private TextView tv_more;//详情
    /**
     * Bound to the looper of the thread that builds the activity, so sendMessage only queues the
     * work and each request starts after the current main-thread call returns.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Switching back to 1 here means a share reply arriving after this point
                        // is ignored by onSuccess.
                        tag = 1;
                        // Any exception here, from SaveData or the presenter, is only printed; no
                        // request is made and the screen keeps its current values.
                        mUserEventNewListPresenter.getData(SaveData.getData(EventNewActivity.this)[3]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://分享
                    try {
                        // Must be set before put is called, or the share reply would be dropped by
                        // the tag check in onSuccess.
                        tag = 3;
                        // The share request sends the same stored string as the list request,
                        // paired with "1".
                        if ("".equals(SaveData.getData(EventNewActivity.this)[3])) {
                            mSharePresenter.put("", "1");
                        } else {
                            mSharePresenter.put(SaveData.getData(EventNewActivity.this)[3], "1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Latest invite rows from a successful list reply; the whole list is replaced on each reply,
     * never appended to.
     */
    private ArrayList<EventNewListResp.Entitis.Rows> rows = new ArrayList<>();
    /**
     * Reward total as text; setNumber draws it one character per image, so only lengths 1 to 5
     * change the display.
     */
    private String amount = "";//奖励总额
    private String people = "";//已邀请人数
    private String count = "";//成为教师人数

    /**
     * These share fields are filled by onSuccess from the first row of a share reply, then read by
     * showShare and by its per-platform callback when the user picks a platform.
     */
    private String text = "";//分享文案
    private String imageUrl = "";//分享图片
    private String title = "";//分享标题
    private String titleUrl = "";//分享链接
    private String imagePath = "";//本地图片path
    private String site = "";//分享站点
    private String siteUrl = "";//URL
    private String url = "";//URL


    private String filePath = "";//默认分享图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the window flags are in place before the content view is attached.
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_event_new);
        super.onCreate(savedInstanceState);

        // Both presenters are attached to this activity as their view; the inherited presenter
        // field ends up holding the list presenter, since it is assigned twice.
        presenter = mSharePresenter = new MyFragmentSharePresenter();
        mSharePresenter.attachView(this);
        presenter = mUserEventNewListPresenter = new EventNewListPresenter();
        mUserEventNewListPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        ll_backs = findViewById(R.id.ll_backs);//后退navi
        linearLayout2 = findViewById(R.id.linearLayout2);//navi
        tv_titles = findViewById(R.id.tv_titles);//title
        iv_btn = findViewById(R.id.iv_btn);//领取奖励
        iv_l_one = findViewById(R.id.iv_l_one);
        iv_l_two = findViewById(R.id.iv_l_two);
        iv_l_three = findViewById(R.id.iv_l_three);
        iv_l_four = findViewById(R.id.iv_l_four);
        iv_l_five = findViewById(R.id.iv_l_five);
        tv_people = findViewById(R.id.tv_people);//已邀请人数

        layout_lb_one = findViewById(R.id.layout_lb_one);//list
        tv_name_one = findViewById(R.id.tv_name_one);//教师姓名
        tv_audition_one = findViewById(R.id.tv_audition_one);//是否试听
        tv_bonus_one = findViewById(R.id.tv_bonus_one);//试听奖金

        layout_lb_two = findViewById(R.id.layout_lb_two);//list
        tv_name_two = findViewById(R.id.tv_name_two);//教师姓名
        tv_audition_two = findViewById(R.id.tv_audition_two);//是否试听
        tv_bonus_two = findViewById(R.id.tv_bonus_two);//试听奖金

        layout_lb_three = findViewById(R.id.layout_lb_three);//list
        tv_name_three = findViewById(R.id.tv_name_three);//教师姓名
        tv_audition_three = findViewById(R.id.tv_audition_three);//是否试听
        tv_bonus_three = findViewById(R.id.tv_bonus_three);//试听奖金


        tv_more = findViewById(R.id.tv_more);//详情

        // From Android 4.4 the status bar is drawn over the content, so the header is made taller
        // and given a larger top padding from dimension resources to keep its contents below the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //navi 高度改变相应的布局padding也要改变
            ViewGroup.LayoutParams params = linearLayout2.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head);
            linearLayout2.setLayoutParams(params);
            linearLayout2.setPadding(getResources().getDimensionPixelOffset(R.dimen.meiyou), getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_top),
                    getResources().getDimensionPixelOffset(R.dimen.meiyou), getResources().getDimensionPixelOffset(R.dimen.meiyou));
        }
        // Starts the first list load as soon as the views exist; with no network it only shows a
        // toast, and a new attempt needs the refresh button.
        isNet();
    }

    /**
     * 判断是否有网络
     *
     * @return
     */
    public boolean isNet() {
        boolean flag = true;
        // Returns false after a long toast when NetWorkState reports no network; otherwise it
        // posts message 1 and returns true before the request has actually been made.
        if (!NetWorkState.netIsEnable(EventNewActivity.this)) {
            ToastHelper.showToast(EventNewActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            flag = false;
        } else {
            try {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    @Override
    public void initListeners() {
        iv_btn.setOnClickListener(this);//领取奖励
        ll_backs.setOnClickListener(this);//navi 回退
        tv_more.setOnClickListener(this);//详情


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by Utils.isFastDoubleClick are dropped entirely, including the
        // super.onClick call below.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_more://详情
                    try {
                        Intent intent = new Intent(EventNewActivity.this, EventNewListActivity.class);
                        // Passes the stored string at index 3 under the key "tok"; concatenating
                        // with an empty string turns a null into the text "null" instead of
                        // throwing.
                        intent.putExtra("tok", SaveData.getData(EventNewActivity.this)[3] + "");
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case R.id.ll_backs://回退
                    finish();
                    break;
                case R.id.iv_btn://领取奖励
                    try {
                        // Only posts message 3; the share dialog opens later from onSuccess, and
                        // only if a successful share reply arrives.
                        Message message = new Message();
                        message.what = 3;
                        mHandler.sendMessage(message);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                // Opens the system Wi-Fi settings screen; the catch covers a failure to start it,
                // such as no activity handling that action.
                case R.id.btn_refresh_two://刷新List界面按钮
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Retries by running the same network check and list request as at startup.
                case R.id.btn_refresh://刷新按钮
                    isNet();
                    break;
                default:
                    break;
            }
            // Runs after the switch for every accepted click, whatever the id.
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String message, String type) {
    }

    @Override
    public void onSuccess(Object o) {
        EBLog.i("==", "tag==" + tag);
        // A list reply is shown even when the share button has set tag to 3 before it arrived.
        if (o instanceof EventNewListResp) {
            EventNewListResp eventNewListResponse = (EventNewListResp) o;
            // "0" in getSuccess marks success; any other value shows the reply's message as a
            // short toast and leaves the screen unchanged.
            if (("0").equals(eventNewListResponse.getSuccess())) {
                try {
                    // Rows are stored and drawn before the totals are read, so a reply whose main
                    // list is empty still updates the invitee rows.
                    rows = eventNewListResponse.getEntities().getRows();
                    setData(rows);
                    // Reads the first entry of main. If main is empty, get(0) throws inside the
                    // try, and amount and the counts are left as they were.
                    amount = eventNewListResponse.getEntities().getMain().get(0).getAmount();//奖励总额
                    // Example: amount "305" draws digits 3, 0 and 5 into the first three images
                    // and hides the other two.
                    setNumber(amount);

                    people = eventNewListResponse.getEntities().getMain().get(0).getPeople();//已邀请人数
                    count = eventNewListResponse.getEntities().getMain().get(0).getCount();//成为教师人数
                    // Both counts share one line; for example people "4" and count "1" give 已邀请人数:
                    // 4人   |   成为教师人数: 1人.
                    tv_people.setText("已邀请人数: " + people + "人   |   成为教师人数: " + count + "人");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.showToast(EventNewActivity.this, eventNewListResponse.getMessage(), Toast.LENGTH_SHORT);
            }
        }
        // Checked independently of the list branch; a share reply arriving while tag is 1 is
        // ignored without any message.
        if (3 == tag && o instanceof MyShareResp) {
            MyShareResp myShareResponse = (MyShareResp) o;
            if (("0").equals(myShareResponse.getSuccess())) {
                try {
                    EBLog.i("==", "==" + myShareResponse.getEntities().getRows().toString());
                    // All share fields come from the first row; with no rows, get(0) throws, the
                    // exception is printed and no dialog is shown.
                    text = myShareResponse.getEntities().getRows().get(0).getFx_content();
                    title = myShareResponse.getEntities().getRows().get(0).getFx_name();
                    String logo = myShareResponse.getEntities().getRows().get(0).getFx_logo();
                    // The logo is appended to the URLUtil.PIC prefix to form the image address
                    // handed to every platform.
                    imageUrl = URLUtil.PIC + logo;
                    titleUrl = myShareResponse.getEntities().getRows().get(0).getFx_url();
                    // url mirrors titleUrl; the platform branches read url and titleUrl
                    // separately, but both carry the same link, since this is the only place
                    // either is assigned.
                    url = titleUrl;

                    // Called last so every share field is set before the dialog reads it.
                    showShare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.showToast(EventNewActivity.this, myShareResponse.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 判断list显示协调
     *
     * @param rows
     */
    private void setData(ArrayList<EventNewListResp.Entitis.Rows> rows) {
        // Shows at most three rows; for example, 5 rows fill the views from indexes 0 to 2 and
        // reveal tv_more, which opens the full list in EventNewListActivity.
        if (rows.size() == 0) {
            // With no rows, the first row container stays visible and keeps whatever texts it
            // already had.
            setDataVisibility(1);
        } else if (1 == rows.size()) {
            setDataVisibility(1);
            setDatas(rows, 1);
        } else if (2 == rows.size()) {
            setDataVisibility(2);
            setDatas(rows, 1);
            setDatas(rows, 2);
        } else if (3 == rows.size()) {
            setDataVisibility(3);
            setDatas(rows, 1);
            setDatas(rows, 2);
            setDatas(rows, 3);
        } else if (3 < rows.size()) {
            setDataVisibility(4);
            setDatas(rows, 1);
            setDatas(rows, 2);
            setDatas(rows, 3);
        }
    }

    /**
     * 判断各个项数据
     *
     * @param rows
     */
    private void setDatas(ArrayList<EventNewListResp.Entitis.Rows> rows, int count) {
        // count picks one of the three fixed row views (1 to 3) and reads index count minus one;
        // setData only asks for indexes that exist in rows.
        if (1 == count) {
            tv_name_one.setText(rows.get(0).getInfo_sdname());//教师姓名
            // The state is compared in string form: only a value that prints as 0 shows 未通过;
            // anything else, including null, shows 通过.
            if (("0").equals(rows.get(0).getInvite_state() + "")) {
                tv_audition_one.setText("未通过");//是否试听
            } else {
                tv_audition_one.setText("通过");//是否试听
            }
            tv_bonus_one.setText(rows.get(0).getReward());//试听奖金
        } else if (2 == count) {
            tv_name_two.setText(rows.get(1).getInfo_sdname());//教师姓名
            if (("0").equals(rows.get(1).getInvite_state() + "")) {
                tv_audition_two.setText("未通过");//是否试听
            } else {
                tv_audition_two.setText("通过");//是否试听
            }
            tv_bonus_two.setText(rows.get(1).getReward());//试听奖金
        } else if (3 == count) {
            tv_name_three.setText(rows.get(2).getInfo_sdname());//教师姓名
            if (("0").equals(rows.get(2).getInvite_state() + "")) {
                tv_audition_three.setText("未通过");//是否试听
            } else {
                tv_audition_three.setText("通过");//是否试听
            }
            tv_bonus_three.setText(rows.get(2).getReward());//试听奖金
        }
    }

    /**
     * 判断显示与隐藏
     *
     * @param count
     */
    private void setDataVisibility(int count) {
        // Values 1 to 3 show that many rows, 0 shows only the first, and 4 shows all three and is
        // the only case that reveals tv_more; any other value changes nothing.
        if (1 == count) {
            layout_lb_one.setVisibility(View.VISIBLE);
            layout_lb_two.setVisibility(View.GONE);
            layout_lb_three.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        } else if (2 == count) {
            layout_lb_one.setVisibility(View.VISIBLE);
            layout_lb_two.setVisibility(View.VISIBLE);
            layout_lb_three.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        } else if (3 == count) {
            layout_lb_one.setVisibility(View.VISIBLE);
            layout_lb_two.setVisibility(View.VISIBLE);
            layout_lb_three.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
        } else if (count == 0) {
            layout_lb_one.setVisibility(View.VISIBLE);
            layout_lb_two.setVisibility(View.GONE);
            layout_lb_three.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        } else if (4 == count) {
            layout_lb_one.setVisibility(View.VISIBLE);
            layout_lb_two.setVisibility(View.VISIBLE);
            layout_lb_three.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void clearEditContent() {
    }

    private void setEvent(String picString) {
    }

    /**
     * 判断数字位数
     *
     * @param picString
     */
    private void setNumber(String picString) {
        // Each character goes into its own image view; lengths outside 1 to 5 leave all five views
        // as they were, so "123456" changes nothing.
        String string = picString + "";
        if (1 == string.length()) {
            setNumberPic(iv_l_one, string);
            setViewVisibility(1);
        } else if (2 == string.length()) {
            // substring(i, i+1) takes one character; a character that is not a digit, such as a
            // decimal point, loads no image into its view, but the view still becomes visible.
            setNumberPic(iv_l_one, string.substring(0, 1));
            setNumberPic(iv_l_two, string.substring(1, 2));
            setViewVisibility(2);
        } else if (3 == string.length()) {
            setNumberPic(iv_l_one, string.substring(0, 1));
            setNumberPic(iv_l_two, string.substring(1, 2));
            setNumberPic(iv_l_three, string.substring(2, 3));
            setViewVisibility(3);
        } else if (4 == string.length()) {
            setNumberPic(iv_l_one, string.substring(0, 1));
            setNumberPic(iv_l_two, string.substring(1, 2));
            setNumberPic(iv_l_three, string.substring(2, 3));
            setNumberPic(iv_l_four, string.substring(3, 4));
            setViewVisibility(4);
        } else if (5 == string.length()) {
            setNumberPic(iv_l_one, string.substring(0, 1));
            setNumberPic(iv_l_two, string.substring(1, 2));
            setNumberPic(iv_l_three, string.substring(2, 3));
            setNumberPic(iv_l_four, string.substring(3, 4));
            setNumberPic(iv_l_five, string.substring(4, 5));
            setViewVisibility(5);
        }
    }

    /**
     * 显示与隐藏
     */
    private void setViewVisibility(int i) {
        // i is the digit count: the first i views are shown and the rest set GONE; the checks are
        // separate ifs, but at most one can match.
        if (1 == i) {
            setsVisibility(iv_l_one, 0);
            setsVisibility(iv_l_two, 1);
            setsVisibility(iv_l_three, 1);
            setsVisibility(iv_l_four, 1);
            setsVisibility(iv_l_five, 1);
        }
        if (2 == i) {
            setsVisibility(iv_l_one, 0);
            setsVisibility(iv_l_two, 0);
            setsVisibility(iv_l_three, 1);
            setsVisibility(iv_l_four, 1);
            setsVisibility(iv_l_five, 1);
        }
        if (3 == i) {
            setsVisibility(iv_l_one, 0);
            setsVisibility(iv_l_two, 0);
            setsVisibility(iv_l_three, 0);
            setsVisibility(iv_l_four, 1);
            setsVisibility(iv_l_five, 1);
        }
        if (4 == i) {
            setsVisibility(iv_l_one, 0);
            setsVisibility(iv_l_two, 0);
            setsVisibility(iv_l_three, 0);
            setsVisibility(iv_l_four, 0);
            setsVisibility(iv_l_five, 1);
        }
        if (5 == i) {
            setsVisibility(iv_l_one, 0);
            setsVisibility(iv_l_two, 0);
            setsVisibility(iv_l_three, 0);
            setsVisibility(iv_l_four, 0);
            setsVisibility(iv_l_five, 0);
        }
    }

    /**
     * 显示与隐藏
     */
    private void setsVisibility(ImageView iView, int i) {
        // 1 hides with GONE so the space collapses; any other value, 0 in every call here, shows
        // the view.
        if (1 == i) {
            iView.setVisibility(View.GONE);
        } else {
            iView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断图片
     *
     * @param iView
     * @param string
     */
    private void setNumberPic(ImageView iView, String string) {
        // Each digit maps to one drawable; any string other than a single digit 0 to 9 loads
        // nothing and leaves the view's previous image, and each load cross-fades into the view.
        if (("0").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_0).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("1").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_1).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("2").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_2).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("3").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_3).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("4").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_4).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("5").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_5).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("6").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_6).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("7").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_7).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("8").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_8).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
        if (("9").equals(string)) {
            Glide.with(EventNewActivity.this).load(R.drawable.yqhy_9).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iView);
        }
    }

    /**
     * 全透明状态栏
     */
    protected void setStatusBarFullTransparent() {

        // From Android 5.0 the status bar is made fully transparent; on 4.4 only the translucent
        // flag is available, so the bar keeps the system's semi-transparent tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21表示5.0
            Window window = getWindow();
            // setStatusBarColor only takes effect when the translucent flag is off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, hence the clear here and the add below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays the content out behind the status bar with stable insets, which is why
            // initViews pads the header downward.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19 means 4.4的版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setHalfTransparent() {
        // Content extends under the status bar as in setStatusBarFullTransparent, but the
        // translucent flag is added, so the system tint stays instead of a transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 弹窗
     */
    private void showShare() {
        // Builds the share dialog from the fields onSuccess has just filled; each platform's
        // parameters are adjusted later in the callback below.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);//内容
        oks.setImageUrl(imageUrl);//图片
        oks.setComment("我是测试评论文本");


        oks.setSite(site);
        oks.setSiteUrl(siteUrl);

        // Runs when the user picks a platform and overrides the parameters for it; when a length
        // check fails, that platform's parameters are not overridden here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo takes text, url and image only when text is at most 40 chars; a longer
                // text shows a toast instead. Lengths count Java chars, so 41 Chinese characters
                // already fail.
                if (SinaWeibo.NAME.equals(platform.getName())) {//判断是不是新浪微博分享
                    EBLog.i("==", " 新浪微博 ");
                    if (40 >= (text).length()) {
                        paramsToShare.setText(text);//新浪微博分享需要简介加url链接
                        paramsToShare.setUrl(url);//新浪微博分享需要简介加url链接
                        paramsToShare.setImageUrl(imageUrl);//新浪微博分享需要配图
                    } else {
                        ToastHelper.showToast(EventNewActivity.this, "分享内容过长！", Toast.LENGTH_LONG);
                    }
                } else if (QZone.NAME.equals(platform.getName())) {
                    // QZone needs a title of at most 30 and a text of at most 40 chars; a long
                    // title shows a toast, but a long text with a short title skips the override
                    // without any message.
                    if (30 >= (title).length()) {
                        if (40 >= (text).length()) {
                            paramsToShare.setTitle(title);//标题
                            paramsToShare.setText(text);
                            paramsToShare.setTitleUrl(titleUrl);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setSite(site);
                            paramsToShare.setSiteUrl(siteUrl);
                        }
                    } else {
                        ToastHelper.showToast(EventNewActivity.this, "分享内容过长！", Toast.LENGTH_LONG);
                    }

                    EBLog.i("==", "QQ空间  ");
                } else if (QQ.NAME.equals(platform.getName())) {//判断是不是QQ
                    EBLog.i("==", "QQ  ");
                    if (30 >= (title).length()) {
                        if (40 >= (text).length()) {
                            paramsToShare.setTitle(title);
                            paramsToShare.setTitleUrl(titleUrl);
                            paramsToShare.setText(text);//分享内容
                            paramsToShare.setUrl(url);
                            paramsToShare.setImageUrl(imageUrl);//图片
                        }
                    }
                } else if (Wechat.NAME.equals(platform.getName())) {
                    if (30 >= (title).length()) {
                        if (40 >= (text).length()) {
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setUrl(url);
                            paramsToShare.setText(text);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setTitle(title);
                        }
                    }
                    EBLog.i("==", "微信（好友）  ");
                } else {
                    if (30 >= (title).length()) {
                        if (40 >= (text).length()) {
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setUrl(url);
                            paramsToShare.setText(text);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setTitle(title);
                        }
                    }
                    EBLog.i("==", "微信（朋友圈、收藏）  ");
                }
            }
        });
        // Shows a long toast for each outcome of the share action; the platform, action and result
        // arguments are not used.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // 分享失败的回调
                ToastHelper.showToast(EventNewActivity.this, "分享失败", Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 分享成功的回调
                ToastHelper.showToast(EventNewActivity.this, "分享成功", Toast.LENGTH_LONG);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 分享取消的回调
                ToastHelper.showToast(EventNewActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        });
        //启动
        oks.show(EventNewActivity.this);
    }
}
