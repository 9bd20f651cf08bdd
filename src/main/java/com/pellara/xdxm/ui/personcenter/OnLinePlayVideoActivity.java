/*
 * Plays a single online video full screen. initViews reads the video name and an orientation flag
 * from the intent extras, forces portrait or landscape, stretches the player and its container,
 * and starts playback of the address built from a fixed prefix plus the name. The isPlay flag is
 * the state every part shares: it gates the start in initViews, is updated by the player
 * callbacks, and decides whether onPause pauses and onResume resumes. Orientation changes reach
 * onConfigurationChanged, which resizes the player for the new orientation. Closing the player,
 * its out callback or the back key each close the player and finish the activity.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.sqlite.DBDao;
import com.pellara.xdxm.view.media.DensityUtil;
import com.pellara.xdxm.view.media.SuperVideoPlayer;

//在线视频播放
public class OnLinePlayVideoActivity extends BaseActivityNoSliding {
    private int heightScreen;
    private int widthScreen;
    private ImageView iv_bg, iv_play;
    private RelativeLayout rlayout_video;
    private SuperVideoPlayer mSuperVideoPlayer;
    private String VideoName = "";
    private String VideoUrl = "";
    /**
     * Orientation flag from the intent: "1" selects portrait in initViews and onSwitchPageType,
     * and any other value selects landscape.
     */
    private String VideoState = "";
    /**
     * True while the player is known to be playing; set when playback starts, then driven by the
     * player's videoIsPlay and onPlayFinish callbacks.
     */
    public boolean isPlay;
    private TextView tv_playcount;
    private DBDao dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window starts full screen; onConfigurationChanged later clears this in portrait and
        // sets it again in landscape.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_online_play_voide);
        initViews();
        registerListeners();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        // getExtras returns null if the intent carried no extras, and this read sits outside the
        // try block, so callers must always pass the video extras.
        Bundle bundle = getIntent().getExtras();
        VideoName = bundle.getString("VideoName");
        VideoUrl = bundle.getString("VideoUrl");
        VideoState = bundle.getString("VideoState");
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;
        iv_bg = findViewById(R.id.iv_video);
        iv_play = findViewById(R.id.imageView2);
        rlayout_video = findViewById(R.id.rlayout_video);
        mSuperVideoPlayer = findViewById(R.id.video_player_item_1);
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        // Exceptions in the start-up steps are caught and printed, leaving the activity open
        // without playback; for example, a missing VideoState extra makes equals throw.
        try {
            //开始播放
            if (isPlay == false) {
                // isPlay is still false on a fresh instance, so this branch runs once per
                // creation; an empty name only shows a toast and nothing plays.
                if (!"".equals(VideoName)) {
                    if (VideoState.equals("1")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 代码修改成竖屏
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 代码修改成横屏
                    }
                    // Both the player and its container fill the parent here;
                    // onConfigurationChanged replaces these with exact pixel sizes once the
                    // orientation change is delivered.
                    mSuperVideoPlayer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    mSuperVideoPlayer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    rlayout_video.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    rlayout_video.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    EBLog.i("==", "333333333333333");
                    iv_bg.setVisibility(View.GONE);
                    iv_play.setVisibility(View.GONE);
                    mSuperVideoPlayer.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setAutoHideController(true);
                    isPlay = true;
                    // The address is the fixed video prefix concatenated with the name, e.g.
                    // prefix "P/" and name "a.mp4" give "P/a.mp4".
                    Uri url = Uri.parse(URLUtil.VIDEO+ VideoName);
                    mSuperVideoPlayer.loadAndPlay(url, 0);
                    EBLog.i("==", "4444444444");
                } else {
                    ToastHelper.showToast(context, "播放地址不存在！", Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void isAvailable() {

    }

    @Override
    protected void registerListeners() {

    }
    /**
     * Android calls this instead of recreating the activity only for changes the activity declares
     * it handles; otherwise initViews runs again on the new instance. The orientation is read from
     * the current resources rather than from newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer != null) {
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // invalidate schedules a redraw of the decor view after the window flag changes.
                getWindow().getDecorView().invalidate();
                // The result is full width by full height in landscape.
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.getHeightInPx(this);
                rlayout_video.getLayoutParams().height = (int) height;
                rlayout_video.getLayoutParams().width = (int) width;
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            } else if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Leaving landscape uncovers the status bar: the fullscreen bit is cleared on the
                // window attributes, and the no-limits flag is cleared so the layout no longer
                // extends under the system bars.
                attrs.flags &= ~WindowManager.LayoutParams
                        .FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams
                        .FLAG_LAYOUT_NO_LIMITS);
                float width = DensityUtil.getWidthInPx(this);
                // In portrait the player becomes a strip 200 dp high, converted to pixels by
                // DensityUtil, across the full width, instead of filling the screen.
                float height = DensityUtil.dip2px(this, 200);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
                rlayout_video.getLayoutParams().height = (int) height;
                rlayout_video.getLayoutParams().width = (int) width;
            }
        }
    }



    /**
     * Callbacks from the player; they share isPlay with the lifecycle methods, and two of them
     * finish the activity.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback =
            new SuperVideoPlayer.VideoPlayCallbackImpl() {
                @Override
                public void onCloseVideo() {
                    mSuperVideoPlayer.close();
                    mSuperVideoPlayer.setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onSwitchPageType() {
                    // Uses the same orientation rule as initViews, but only the portrait branch
                    // resets the sizes to match_parent here; landscape sizes come from
                    // onConfigurationChanged.
                    if (VideoState.equals("1")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 代码修改成竖屏
                        mSuperVideoPlayer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                        mSuperVideoPlayer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        rlayout_video.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                        rlayout_video.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 代码修改成横屏
                    }
                }

                @Override
                public void onPlayFinish() {
                    isPlay = false;
                }

                @Override
                public void videoIsPlay(boolean b) {
                    // Mirrors the player's reported state so that onPause and onResume act only
                    // while it plays.
                    isPlay = b;
                }

                @Override
                public void onOutPlay() {
                    EBLog.i("==","onOut222");
                    mSuperVideoPlayer.close();
                    finish();
                }
            };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than back goes straight to super.
        switch (keyCode) {
            // Back closes the player, finishes the activity and still passes the key to super.
            case KeyEvent.KEYCODE_BACK:
                mSuperVideoPlayer.close();
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a finished video is left alone.
        if (isPlay) {
            mSuperVideoPlayer.pausePlay(true);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // Resumes through homeOnPlay only if playback was active; failures are printed and
            // otherwise ignored.
            if (isPlay) {
                this.mSuperVideoPlayer.homeOnPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
