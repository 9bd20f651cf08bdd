/*
 * Wraps a VideoView and drives its controls through two Runnables posted on one Handler. One is a
 * tick, once a second, that refreshes the seek bar, the time text and the play button; the other
 * hides the controller after a delay. loadAndPlay starts the tick, and only close and detaching
 * from the window remove it. showController is the one place that schedules the hide, so every
 * show restarts the delay. Player events (prepared, completion, error) and button taps are passed
 * on to the VideoPlayCallbackImpl whenever one is set.
 */
package com.pellara.xdxm.view.media;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pellara.xdxm.R;

import java.util.Locale;

/**
 * Video player view: a VideoView with a loading indicator, a close button and a controller bar
 * (back, play/pause, progress, time, expand/shrink). Tapping the video shows or hides the bar;
 * with auto hide on, the bar hides again a few seconds after it is shown while playing.
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * Delay in ms from showController to the hide, 5000 ms being five seconds.
     */
    private static final int HIDE_DELAY = 5000;

    private VideoView mVideoView;
    private View mController;
    private ProgressBar mProgressBar;
    private TextView mPlayButton;
    private SeekBar mSeekBar;
    private TextView mTime;
    private TextView mExpand;
    private TextView mShrink;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private boolean mAutoHideController = true;
    /**
     * Position in ms saved by pausePlay for homeOnPlay, and 0 until the first pause.
     */
    private int mPausePosition = 0;
    /**
     * Created on the constructing thread's looper, so both Runnables run on that thread.
     */
    private Handler mHandler = new Handler();

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            updatePlayButton();
            // It reposts itself every 1000 ms, so it keeps running until it is removed, even while
            // playback is paused.
            mHandler.postDelayed(this, 1000);
        }
    };

    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            // It hides only while playing, so a paused or finished video keeps its controls on
            // screen.
            if (mVideoView.isPlaying()) {
                mController.setVisibility(View.GONE);
            }
        }
    };

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.super_vodeo_player_layout, this, true);
        mVideoView = findViewById(R.id.video_view);
        mController = findViewById(R.id.controller);
        mProgressBar = findViewById(R.id.progressbar);
        mPlayButton = findViewById(R.id.pause);
        mSeekBar = findViewById(R.id.media_controller_progress);
        mTime = findViewById(R.id.time);
        mExpand = findViewById(R.id.expand);
        mShrink = findViewById(R.id.shrink);

        findViewById(R.id.video_close_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onCloseVideo();
                }
            }
        });
        findViewById(R.id.iv_back_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onOutPlay();
                }
            }
        });
        OnClickListener switchPage = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }
        };
        mExpand.setOnClickListener(switchPage);
        mShrink.setOnClickListener(switchPage);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    // pausePlay(true) also cancels any pending hide and shows the bar.
                    pausePlay(true);
                } else {
                    mVideoView.start();
                    showController();
                }
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.videoIsPlay(mVideoView.isPlaying());
                }
                // The button text is refreshed at once instead of waiting up to a second for the
                // tick.
                updatePlayButton();
            }
        });
        // A max of 1000 makes progress a count of thousandths of the duration.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because the setProgress calls in updateProgress report
                // fromUser as false and would otherwise feed back into seekTo.
                if (fromUser) {
                    // The long cast keeps duration times progress from overflowing an int: a
                    // 2,400,000 ms video times 1000 is 2.4e9, which is past Integer.MAX_VALUE.
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / 1000));
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding the thumb cancels the hide so the bar can't vanish during a drag, and
                // the release restarts the delay through showController.
                mHandler.removeCallbacks(mHideController);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showController();
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The video is ready, so the loading spinner goes.
                mProgressBar.setVisibility(View.GONE);
                updatePlayButton();
                showController();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The hide is cancelled so the finished video keeps its controls shown.
                mHandler.removeCallbacks(mHideController);
                mController.setVisibility(View.VISIBLE);
                updatePlayButton();
                updateProgress();
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onPlayFinish();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mProgressBar.setVisibility(View.GONE);
                updatePlayButton();
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.videoIsPlay(false);
                }
                // false: the VideoView shows its own error dialog, whose OK ends as a completion.
                return false;
            }
        });
        updatePlayButton();
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
    }

    /** Opens the video at uri and plays it from seekTime ms. */
    public void loadAndPlay(Uri uri, int seekTime) {
        // The spinner stays until onPrepared or onError hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mVideoView.setVideoURI(uri);
        // A seekTime of 0 or less starts from the beginning.
        if (seekTime > 0) {
            mVideoView.seekTo(seekTime);
        }
        mVideoView.start();
        // Removing the tick first keeps a single tick chain when loadAndPlay is called again.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.post(mUpdateProgress);
        showController();
    }

    /** Pauses and keeps the position for homeOnPlay. */
    public void pausePlay(boolean isShowController) {
        mVideoView.pause();
        // The position is read after the pause so the saved value is where playback stopped.
        mPausePosition = mVideoView.getCurrentPosition();
        updatePlayButton();
        // With false the bar keeps its current state, and a hide still pending changes nothing,
        // since mHideController checks isPlaying.
        if (isShowController) {
            mHandler.removeCallbacks(mHideController);
            mController.setVisibility(View.VISIBLE);
        }
    }

    /** Resumes at the position kept by pausePlay, as after the app comes back to the front. */
    public void homeOnPlay() {
        mVideoView.seekTo(mPausePosition);
        mVideoView.start();
        updatePlayButton();
        showController();
    }

    public void close() {
        // The tick and the pending hide are removed before playback stops, so neither runs against
        // the stopped VideoView.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.removeCallbacks(mHideController);
        mVideoView.stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops the self-reposting tick once the view leaves the window, which close alone
        // would otherwise have to do.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.removeCallbacks(mHideController);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles the bar, and returning true for every event keeps the rest of
        // the gesture here, so one tap toggles once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mController.getVisibility() == View.VISIBLE) {
                mController.setVisibility(View.GONE);
            } else {
                showController();
            }
        }
        return true;
    }

    private void showController() {
        mController.setVisibility(View.VISIBLE);
        // Expand shows in portrait and shrink in landscape, and both share the listener that asks
        // the callback to switch.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mExpand.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mShrink.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // Removing before posting makes repeated shows restart the five-second countdown instead
        // of stacking several hides.
        mHandler.removeCallbacks(mHideController);
        if (mAutoHideController) {
            mHandler.postDelayed(mHideController, HIDE_DELAY);
        }
    }

    private void updatePlayButton() {
        boolean playing = mVideoView.isPlaying();
        mPlayButton.setText(playing ? "暂停" : "播放");
        mPlayButton.setBackgroundResource(playing ? R.drawable.biz_video_pause : R.drawable.biz_video_play);
    }

    private void updateProgress() {
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        // Before preparing, the duration is not positive and would break the division, so the bar
        // is left as it is.
        if (duration > 0) {
            // For example, 30,000 ms into a 120,000 ms video gives 250 of 1000.
            mSeekBar.setProgress((int) ((long) position * 1000 / duration));
        }
        // A negative duration is shown as 00:00.
        mTime.setText(formatTime(position) + "/" + formatTime(Math.max(duration, 0)));
    }

    private static String formatTime(int ms) {
        // Minutes are not wrapped into hours: 3,725,000 ms is 3725 s, which shows as 62:05.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void videoIsPlay(boolean b);

        void onOutPlay();
    }
}
