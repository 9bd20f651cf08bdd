/*
 * Shows the signed-in teacher's profile page (name, sex icon, round avatar, five-star rank, two
 * audit-status labels), with navigation rows, a share action and an offline retry panel. Control
 * runs through mHandler: message 1 requests the profile, message 3 the share content and message 4
 * the audit status, and the renders happen as message 2 or inside onSuccess. All three presenters
 * report to the one onSuccess, so the tag field remembers the last request and each branch checks
 * both tag and response type. EventBus events from other screens either reload the profile or
 * re-read the audit status cached in preferences.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.AuditResp;
import com.pellara.xdxm.bean.home.MyFragmentResp;
import com.pellara.xdxm.bean.home.MyShareResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.biz.personcenter.AuditPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MyFragmentPresenter;
import com.pellara.xdxm.biz.personcenter.MyFragmentSharePresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 我的。
 */
public class MyFragment extends Fragment implements View.OnClickListener, IUserFamilyView {
    /**
     * Root inflated in onCreateView; initView and isNet look up every child view from it, so they
     * must run after inflation.
     */
    private View view;
    private ImageView iv_head, iv_rank_1, iv_rank_2, iv_rank_3, iv_rank_4, iv_rank_5;
    private ImageView iv_sex;
    /**
     * Filled by onSuccess from the first row of the profile response and read by handler case 2
     * when rendering; the empty defaults keep sex.equals from failing before the first load.
     */
    private String txurl="", remark="", thname="", sex="";//头像地址、讲师等级、老师姓名、性别

    private TextView tv_name, tv_mess_one, tv_mess_two;
    private LinearLayout layout_my_one, layout_my_two, layout_my_three, layout_my_four, layout_my_five, layout_my_share;
    private LinearLayout layout_rank;
    private MyFragmentPresenter mUserMyFragmentPresenter;
    private AuditPresenter mUserAudit;
    private MyFragmentSharePresenter mSharePresenter;
    /**
     * Each chained assignment in onCreateView overwrites this, so afterwards it refers to the
     * AuditPresenter, the last one assigned.
     */
    public BasePresenter presenter;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;
    /**
     * Set to 1 only after a profile response with success code "0"; while it stays 0, every
     * onResume runs isNet again and reposts the load.
     */
    private int dataLoaded=0; // 记录是否已加载数据
    /**
     * Holds 1, 3 or 4, the same codes as the handler messages that send each request; onSuccess
     * uses it to pick the branch for an incoming response.
     */
    private int tag=0; // 记录当前请求类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy rather than in the view callbacks, so
        // onEvent keeps receiving events while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my, container, false);
        // Each presenter is attached to this fragment as its IUserFamilyView, so results from all
        // three arrive at the shared onSuccess and onError below.
        presenter = mUserMyFragmentPresenter = new MyFragmentPresenter();
        mUserMyFragmentPresenter.attachView(this);
        presenter = mSharePresenter = new MyFragmentSharePresenter();
        mSharePresenter.attachView(this);
        presenter = mUserAudit = new AuditPresenter();
        mUserAudit.attachView(this);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //  反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views and row click listeners, then calls isNet, which on a live network posts the
     * first profile load before the view is even returned.
     */
    private void initView() {
        iv_head = view.findViewById(R.id.iv_head);
        iv_rank_1 = view.findViewById(R.id.iv_rank_1);
        iv_rank_2 = view.findViewById(R.id.iv_rank_2);
        iv_rank_3 = view.findViewById(R.id.iv_rank_3);
        iv_rank_4 = view.findViewById(R.id.iv_rank_4);
        iv_rank_5 = view.findViewById(R.id.iv_rank_5);
        iv_sex = view.findViewById(R.id.iv_sex);
        tv_name = view.findViewById(R.id.tv_name);
        tv_mess_one = view.findViewById(R.id.tv_mess_one);
        tv_mess_two = view.findViewById(R.id.tv_mess_two);
        layout_my_one = view.findViewById(R.id.layout_my_one);
        layout_my_two = view.findViewById(R.id.layout_my_two);
        layout_my_three = view.findViewById(R.id.layout_my_three);
        layout_my_four = view.findViewById(R.id.layout_my_four);
        layout_my_five = view.findViewById(R.id.layout_my_five);
        layout_my_share = view.findViewById(R.id.layout_my_share);
        layout_rank = view.findViewById(R.id.layout_rank);
        layout_my_one.setOnClickListener(this);
        layout_my_two.setOnClickListener(this);
        layout_my_three.setOnClickListener(this);
        layout_my_four.setOnClickListener(this);
        layout_my_five.setOnClickListener(this);
        layout_my_share.setOnClickListener(this);

        isNet();
    }

    /**
     * Returns false after showing the offline panel and a toast, true after hiding the panel and
     * posting message 1. The refresh buttons are looked up and bound on every call; a second call
     * just replaces the earlier listeners.
     */
    public boolean isNet(){
        rlayout_net=view.findViewById(R.id.rlayout_network);
        btn_refresh=view.findViewById(R.id.btn_refresh);
        btn_refresh_two=view.findViewById(R.id.btn_refresh_two);

        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(getActivity())){
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
            return false;
        }else {
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 1;
            // The load goes through mHandler instead of a direct presenter call, so it runs on a
            // later pass of the handler's message loop.
            mHandler.sendMessage(message);
            return true;
        }

    }



    public void setTabIndex(int tabIndex) {

    }


    /**
     * 构造
     *
     */
    public static Fragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Utils.isFastDoubleClick decides whether to act: when it returns true the whole click is
        // ignored, including the refresh buttons.
        if (!Utils.isFastDoubleClick()) {
        switch (v.getId()){
            case R.id.layout_my_one:
                //个人信息
                Intent intent1 =new Intent(getActivity(), PersonalActivity.class);
                startActivity(intent1);
                break;
            case R.id.layout_my_two:
                //学校认证
                Intent intent2 =new Intent(getActivity(),AttestationActivity.class);
                startActivity(intent2);
                break;
            case R.id.layout_my_three:
                //收益中心
                Intent intent3=new Intent(getActivity(),MoneyActivity.class);
                startActivity(intent3);
                break;
            case R.id.layout_my_five:
                //设置
                Intent intent5=new Intent(getActivity(),SetActivity.class);
                startActivity(intent5);
                break;
            case R.id.layout_my_share:
                try {
                    Message message = new Message();
                    // The dialog is not opened here; message 3 first fetches the share content,
                    // and showShare runs only once onSuccess receives a MyShareResp.
                    message.what = 3;
                    mHandler.sendMessage(message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

            case R.id.btn_refresh://刷新
                isNet();
                break;

            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings screen by its action string; the catch
                    // covers the case where no activity handles that action.
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("MyFragment"); //统计页面，"MyFragment"为页面名称

        // Retries the load each time the page returns to the front until a successful profile
        // response sets dataLoaded.
        if(dataLoaded==0){  // 数据未加载
            isNet();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }

    /**
     * 加载数据失败
     *
     * @param errorMsg
     * @param methodName
     */
    @Override
    public void onError(String errorMsg, String methodName) {

    }

    /**
     * 接收事件
     */
    public void onEvent(MessageEvent event) {
        // An event from PersonalActivity reloads the whole profile over the network via message 1.
        if("PersonalActivity".equals(event.id)){
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
        // An event from SchoolActivity only refreshes the two status labels from the values cached
        // by the audit branch of onSuccess, with no request.
        if("SchoolActivity".equals(event.id)){
            EBLog.i("==", "onEvent==MyFrag");
            setTexts(MySharepreferences.getString(getActivity(), "ShouYeFragment", "baseinfo"), tv_mess_one);
            setTexts(MySharepreferences.getString(getActivity(), "ShouYeFragment", "identity"), tv_mess_two);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and every view update in it runs there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag=1;
                        // Index 3 of the SaveData array is the request argument; any exception,
                        // such as a short or missing array, is logged and no request is sent,
                        // while tag is already 1.
                        mUserMyFragmentPresenter.put(SaveData.getData(getActivity())[3]);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Renders the values stored by onSuccess; a sex of "男" selects the man
                        // icon and any other value the woman icon.
                        layout_rank.setVisibility(View.VISIBLE);
                        tv_name.setText(thname);//老师姓名
                        setRank(remark);//讲师星级
                        iv_sex.setVisibility(View.VISIBLE);
                        if (sex.equals("男")){
                            Glide.with(getActivity()).load(R.drawable.wode_sex_man).into(iv_sex);
                        }else {
                            Glide.with(getActivity()).load(R.drawable.wode_sex_woman).into(iv_sex);
                        }
                        // The avatar URL is URLUtil.PIC plus txurl, loaded at 200x200 with a
                        // circle transform; head_jz_js is shown if loading fails.
                        Glide.with(getActivity()).load(URLUtil.PIC + txurl).override(200, 200).error(R.drawable.head_jz_js).transform(new GlideCircleTransform(getActivity())).into(iv_head);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        tag=3;
                        // Same index-3 argument as the profile load, plus the fixed second
                        // argument "1".
                        mSharePresenter.put(SaveData.getData(getActivity())[3],"1");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        tag=4;
                        mUserAudit.getData(SaveData.getData(getActivity())[3]);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Only text, title, imageUrl, titleUrl and url are filled from the share response; site and
     * siteUrl are passed to the dialog with their initial values.
     */
    private String text="", imageUrl="", title="", titleUrl="", imagePath="", site="", siteUrl="", url="",
    filePath="";//内容，图片的url，标题，标题的超链接，图片路径，网站名称，网站地址，访问地址，文件路径
    @Override
    public void onSuccess(Object response) {
        //讲师信息
        if (1 == tag && response instanceof MyFragmentResp){
            // Message 4 is posted before the success code is checked, so the audit request follows
            // any profile response of this type. It is queued ahead of message 2, so tag becomes 4
            // before the render runs.
            try {
                Message message = new Message();
                message.what = 4;
                mHandler.sendMessage(message);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            MyFragmentResp myFragmentResponse=(MyFragmentResp)response;

            // "0" is the success code; only the first row of the returned rows is read.
            if ("0".equals(myFragmentResponse.getSuccess())){//成功标识
                EBLog.i("==", "==" + myFragmentResponse.getEntities().getRows().toString());
                txurl= myFragmentResponse.getEntities().getRows().get(0).getTxurl();//头像
                remark = myFragmentResponse.getEntities().getRows().get(0).getRemark();//星级等级
                thname = myFragmentResponse.getEntities().getRows().get(0).getThname();//姓名
                sex = myFragmentResponse.getEntities().getRows().get(0).getSex();//性别
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
                // Marks the page loaded so later onResume calls stop reposting message 1.
                dataLoaded = 1;
            }else {
                ToastHelper.showToast(getActivity(), myFragmentResponse.getMessage(), Toast.LENGTH_SHORT);

            }
        }
        //分享
        if (3 == tag && response instanceof MyShareResp){
            MyShareResp myShareResponse=(MyShareResp)response;

            if ("0".equals(myShareResponse.getSuccess())){//成功标识
                // Reads the first row, sets url equal to titleUrl, then opens the dialog; any
                // exception along the way is logged and no dialog appears.
                try{
                EBLog.i("==", "==" + myShareResponse.getEntities().getRows().toString());
                text= myShareResponse.getEntities().getRows().get(0).getFx_content();//内容
                title = myShareResponse.getEntities().getRows().get(0).getFx_name();//标题
                imageUrl = URLUtil.PIC + myShareResponse.getEntities().getRows().get(0).getFx_logo();//图片的url
                titleUrl= myShareResponse.getEntities().getRows().get(0).getFx_url();//标题的超链接
                url = titleUrl;//网站的访问地址
                showShare();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                ToastHelper.showToast(getActivity(), myShareResponse.getMessage(), Toast.LENGTH_SHORT);
            }
        }

        // Caches all eight audit fields in the "ShouYeFragment" preferences, where onEvent reads
        // them back later, then shows baseinfo and identity through setTexts.
        if (4 == tag && response instanceof AuditResp){
            EBLog.i("tag==", "tag==2222");
            AuditResp auditResponse=(AuditResp)response;
            if ("0".equals(auditResponse.getSuccess())){
                EBLog.i("==", "getBaseinfo==" + auditResponse.getEntities().getRows().get(0).getBaseinfo());
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "baseinfo", auditResponse.getEntities().getRows().get(0).getBaseinfo());//个人信息
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "identity", auditResponse.getEntities().getRows().get(0).getIdentity());//教师等级认证
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "education", auditResponse.getEntities().getRows().get(0).getEducation());
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "teacher", auditResponse.getEntities().getRows().get(0).getTeacher());

                MySharepreferences.putString(getActivity(), "ShouYeFragment", "region", auditResponse.getEntities().getRows().get(0).getRegion());
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "subject", auditResponse.getEntities().getRows().get(0).getSubject());

                MySharepreferences.putString(getActivity(), "ShouYeFragment", "classtime", auditResponse.getEntities().getRows().get(0).getClasstime());
                MySharepreferences.putString(getActivity(), "ShouYeFragment", "style", auditResponse.getEntities().getRows().get(0).getStyle());//老师上课风格
                setTexts(MySharepreferences.getString(getActivity(), "ShouYeFragment", "baseinfo"), tv_mess_one);
                setTexts(MySharepreferences.getString(getActivity(), "ShouYeFragment", "identity"), tv_mess_two);
            }else {
                EBLog.i("tag==", "tag==22222222");

            }
        }
    }

    /**
     * Maps a status code to a label: "1" and "4" both show 审核中, "2" 审核通过, "3" 审核未通过, "0" 需审核. Any
     * other value, null included, leaves the label as it was; for example identity "3" makes
     * tv_mess_two read 审核未通过.
     */
    public void setTexts(String text, TextView textView){
        if ("1".equals(text)){
            textView.setText("审核中");
        }else if ("2".equals(text)){
            textView.setText("审核通过");
        }else if ("3".equals(text)){
            textView.setText("审核未通过");
        }else if ("4".equals(text)){
            textView.setText("审核中");
        }else if ("0".equals(text)){
            textView.setText("需审核");
        }
    }
    /**
     * 设置讲师星级
     */
    public void setRank(String remark){
        // Remark "n" passes type 1 to the first n star views and type 2 to the rest; for "3",
        // stars 1 to 3 get type 1 and stars 4 and 5 type 2. A value outside "0" to "5" leaves all
        // five stars untouched.
        if ("0".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 2);
            MyFragment.this.setPic(iv_rank_2, 2);
            MyFragment.this.setPic(iv_rank_3, 2);
            MyFragment.this.setPic(iv_rank_4, 2);
            MyFragment.this.setPic(iv_rank_5, 2);
        }else if ("1".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 1);
            MyFragment.this.setPic(iv_rank_2, 2);
            MyFragment.this.setPic(iv_rank_3, 2);
            MyFragment.this.setPic(iv_rank_4, 2);
            MyFragment.this.setPic(iv_rank_5, 2);
        }else if ("2".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 1);
            MyFragment.this.setPic(iv_rank_2, 1);
            MyFragment.this.setPic(iv_rank_3, 2);
            MyFragment.this.setPic(iv_rank_4, 2);
            MyFragment.this.setPic(iv_rank_5, 2);
        }else if ("3".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 1);
            MyFragment.this.setPic(iv_rank_2, 1);
            MyFragment.this.setPic(iv_rank_3, 1);
            MyFragment.this.setPic(iv_rank_4, 2);
            MyFragment.this.setPic(iv_rank_5, 2);
        }else if ("4".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 1);
            MyFragment.this.setPic(iv_rank_2, 1);
            MyFragment.this.setPic(iv_rank_3, 1);
            MyFragment.this.setPic(iv_rank_4, 1);
            MyFragment.this.setPic(iv_rank_5, 2);
        }else if ("5".equals(remark)){
            MyFragment.this.setPic(iv_rank_1, 1);
            MyFragment.this.setPic(iv_rank_2, 1);
            MyFragment.this.setPic(iv_rank_3, 1);
            MyFragment.this.setPic(iv_rank_4, 1);
            MyFragment.this.setPic(iv_rank_5, 1);
        }
    }


    /**
     * 一键分享
     */
    private void showShare() {
        // Builds the share dialog from the fields filled by the share response; it runs only from
        // the success path of onSuccess.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImageUrl(imageUrl);//网络图片路径
        oks.setComment("我是测试评论文本");
        oks.setSite(site);
        oks.setSiteUrl(siteUrl);

        // 按平台调整分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo, a text longer than 40 characters only raises a toast and leaves
                // paramsToShare unchanged. Otherwise url is appended to the text, so a
                // 30-character text goes out as those 30 characters followed by the link.
                if (SinaWeibo.NAME.equals(platform.getName())) {//判断指定平台
                    EBLog.i("==", " 新浪微博 ");
                    if(40 < text.length()){
                        ToastHelper.showToast(getActivity(), "分享内容过长！", Toast.LENGTH_LONG);
                    }else {
                        paramsToShare.setText(text + url);
                        paramsToShare.setImageUrl(imageUrl);
                    }
                } else if (QZone.NAME.equals(platform.getName())){
                    // For QZone a title over 30 characters raises a toast, while a text over 40
                    // characters silently skips the overrides; in both cases paramsToShare is left
                    // unchanged.
                    if(30 < title.length()){
                        ToastHelper.showToast(getActivity(), "分享内容过长！", Toast.LENGTH_LONG);
                    }else {
                        if(40 < text.length()){
                        }else {
                            paramsToShare.setTitle(title);
                            paramsToShare.setText(text);
                            paramsToShare.setTitleUrl(titleUrl);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setSite(site);
                            paramsToShare.setSiteUrl(siteUrl);
                        }
                    }

                    EBLog.i("==", "QQ空间  ");

                }
                else if (QQ.NAME.equals(platform.getName())) {//判断指定平台
                    EBLog.i("==", "QQ  ");

                    // For QQ both limits are checked silently, with no toast; within them the url
                    // is also set, which the QZone branch does not do.
                    if(30 < title.length()){
                    }else {
                        if(40 < text.length()){
                        }else {
                            paramsToShare.setTitle(title);
                            paramsToShare.setTitleUrl(titleUrl);

                            paramsToShare.setText(text);
                            paramsToShare.setUrl(url);
                            paramsToShare.setImageUrl(imageUrl);
                        }
                    }

                } else if (Wechat.NAME.equals(platform.getName())){

                    if(30 < title.length()){
                    }else {
                        if(40 < text.length()){
                        }else {
                            // The web-page share type is set for WeChat friends together with
                            // url, text, image and title.
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setUrl(url);
                            paramsToShare.setText(text);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setTitle(title);
                        }
                    }

                    EBLog.i("==", "微信（好友）  ");
                } else {
                    // Every platform not matched above gets the same web-page setup as the WeChat
                    // branch; the log labels these as moments and favorites.
                    if(30 < title.length()){
                    }else {
                        if(40 < text.length()){
                        }else {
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
        // Each outcome from the share platform (cancel, complete or error) only shows a matching
        // toast; nothing else is updated.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                ToastHelper.showToast(getActivity(), "分享取消", Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                ToastHelper.showToast(getActivity(), "分享成功", Toast.LENGTH_LONG);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastHelper.showToast(getActivity(), "分享失败", Toast.LENGTH_LONG);
            }
        });
        oks.show(getActivity());
    }

    /**
     * 设置星级图片
     */
    public void setPic(ImageView imageView, int type){
        // Type 1 uses wode_xing01 as the error drawable and any other type wode_xing02; setRank
        // passes 1 for the first n stars and 2 for the rest.
        if (1 == type){

            Glide.with(this)
                    .load("")
                    .thumbnail(0.1f)
                    .error(R.drawable.wode_xing01)
                    .into(imageView);
        }else {
            Glide.with(this)
                    .load("")
                    .thumbnail(0.1f)
                    .error(R.drawable.wode_xing02)
                    .into(imageView);
        }
    }


    @Override
    public void clearEditContent() {

    }
}
