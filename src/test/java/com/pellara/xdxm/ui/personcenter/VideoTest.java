/*
 * Exercises the intro video screens. UpVideoActivity loads its text and button label from the
 * server, the agreement checkbox gates the gallery pick, a picked file is checked for length and
 * network type before upload, and OnLinePlayVideoActivity plays the stored file. Helpers set the
 * active network through the ConnectivityManager shadow, create a file whose duration is
 * registered with ShadowMediaPlayer, and answer the gallery pick intent with a result. The upload
 * state lives in the signed-in teacher record and in the server's file map, which the tests read
 * back. Network state carries over between steps, so each test sets it before the step that
 * depends on it.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro video: agreement, checks, upload on Wi-Fi, and playing it back. */
public class VideoTest extends StandInTest {

    /**
     * Each test gets a fresh directory for its video file, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Replaces the active network with a connected one of the given type, TYPE_WIFI or
     * TYPE_MOBILE; the second test shows the upload result changes with this type.
     */
    private static void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A video file on the device that plays for duration ms. */
    private File video(int duration) throws IOException {
        // newFile fails if intro.mp4 already exists, so video can be called once per test.
        File f = folder.newFile("intro.mp4");
        // The file is 300 KiB; the first test compares this length with the bytes the server
        // stored.
        Files.write(f.toPath(), new byte[300 * 1024]);
        // The registered media info makes a media player opened on this path report duration, in
        // milliseconds, when the app measures the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return f;
    }

    /** Taps upload and hands back what the gallery gives. */
    private static void pick(UpVideoActivity a, Uri picked) {
        // The upload tap must start an ACTION_PICK intent, which is answered with RESULT_OK and
        // the picked uri as data.
        tap(a.findViewById(R.id.btn_regist));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * The button label shows the screen's state: 上传视频 before any video exists and 重新上传 once one
     * does.
     */
    private static String button(Activity a) {
        return ((Button) a.findViewById(R.id.btn_regist)).getText().toString();
    }

    /**
     * A new upload screen is opened and the test waits until it reports a stored video; the play
     * intent must name t.video and is returned so the caller can build the player.
     */
    private static Intent play(Store.Teacher t) {
        UpVideoActivity a = Robolectric.buildActivity(UpVideoActivity.class).setup().get();
        waitFor(() -> "重新上传".equals(button(a)));
        tap(a.findViewById(R.id.iv_play));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(t.video, intent.getStringExtra("VideoName"));
        return intent;
    }

    @Test
    public void uploadsOnWifiAndPlaysTheUploadedVideo() throws Exception {
        Store.Teacher t = signIn();
        connect(ConnectivityManager.TYPE_WIFI);
        UpVideoActivity a = Robolectric.buildActivity(UpVideoActivity.class).setup().get();
        TextView intro = a.findViewById(R.id.tv_text);
        // The intro text arrives asynchronously, so the test waits for non-empty text before
        // comparing it with the store's videoText.
        waitFor(() -> intro.getText().length() > 0);
        assertEquals(store().videoText, intro.getText().toString());
        assertEquals("上传视频", button(a));

        tap(a.findViewById(R.id.tv_protocol));
        UpVideoServiceActivity agreement = Robolectric.buildActivity(UpVideoServiceActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView text = agreement.findViewById(R.id.tv_text);
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("视频上传协议\r\n一、"));

        // Before the checkbox is ticked, the upload button only toasts and starts no pick.
        tap(a.findViewById(R.id.btn_regist));
        assertEquals("同意协议即可上传视频!", ShadowToast.getTextOfLatestToast());
        // 120000 ms is two minutes, below the limit the second test goes past.
        File file = video(120000);
        tap(a.findViewById(R.id.checkBox_one));
        pick(a, Uri.fromFile(file));
        waitForToast("上传成功");
        assertTrue(a.isFinishing());
        // TasksCompletedView has no getter for progress, so the field is read by reflection from
        // the popup's loading view; 100 shows the upload reached its end.
        java.lang.reflect.Field progress = com.pellara.xdxm.view.TasksCompletedView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(100, progress.getInt(latestPopup().getContentView().findViewById(R.id.loading)));
        // The server holds the whole file under the name t.video, and the teacher's video state is
        // "1".
        assertEquals(file.length(), store().files.get("videos").get(t.video).length);
        assertEquals("1", t.state.get("video"));

        Intent watch = play(t);
        // as in a fresh app: no network monitor yet
        ReflectionHelpers.setStaticField(BaseActivityNoSliding.class, "netWorkState", null);
        // This video makes the player request landscape, and its VideoView uri ends in t.video
        // under the server's file path.
        OnLinePlayVideoActivity player = Robolectric.buildActivity(OnLinePlayVideoActivity.class, watch).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        VideoView view = player.findViewById(R.id.video_view);
        assertEquals("https://203.0.113.10/File/videos/" + t.video, shadowOf(view).getVideoURIString());

        // With no active network, the connectivity broadcast makes the player toast that the
        // server cannot be reached.
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("无法连接到服务器,请检查网络");

        // Back finishes the player and leaves the VideoView stopped.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void refusedOrOffWifiVideoIsNotUploadedAndPortraitPlaysUpright() throws Exception {
        Store.Teacher t = signIn();
        connect(ConnectivityManager.TYPE_WIFI);
        UpVideoActivity a = Robolectric.buildActivity(UpVideoActivity.class).setup().get();
        waitFor(() -> "上传视频".equals(button(a)));
        // videoMaxMs + 1000 puts the file one second over the server's limit.
        File longer = video((int) store().videoMaxMs + 1000);
        Uri gallery = Uri.parse("content://gallery/video/41");
        // The cursor answers every column with the file's path, so the content uri resolves
        // through the content resolver to the long file.
        shadowOf(a.getContentResolver()).setCursor(gallery, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return longer.getPath();
            }
        });
        tap(a.findViewById(R.id.checkBox_one));
        pick(a, gallery);
        // The too-long file is refused with a toast, and the screen stays open for another pick.
        waitForToast("视频时长不能超过5分钟");
        assertFalse(a.isFinishing());

        // With the limit lifted and a mobile network, the server records a video name and the
        // button becomes clickable again, yet the popup stays, the screen does not finish and no
        // success toast appears.
        store().videoMaxMs = Long.MAX_VALUE;
        connect(ConnectivityManager.TYPE_MOBILE);
        pick(a, gallery);
        waitFor(() -> !t.video.isEmpty());
        waitFor(() -> a.findViewById(R.id.btn_regist).isClickable());
        assertTrue(latestPopup().isShowing());
        assertFalse(a.isFinishing());
        assertFalse("上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // A stored name and state "1" let play find a video; the player then requests portrait.
        t.video = "video_portrait.mp4";
        t.videoState = "1";
        OnLinePlayVideoActivity player = Robolectric.buildActivity(OnLinePlayVideoActivity.class, play(t)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // the network drops once the video is accepted: upload can be tapped again
        connect(ConnectivityManager.TYPE_WIFI);
        // Back on Wi-Fi, a new pick begins the upload, and idling the main looper lets its
        // requests be sent.
        pick(a, gallery);
        shadowOf(Looper.getMainLooper()).idle();
        // The app's HTTP bridge holds an OkHttp client; polling until it has no running call makes
        // sure the earlier requests are done, so stopping the server breaks only the file
        // transfer.
        Object http = com.pellara.xdxm.bridge.BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ReflectionHelpers.getField(http, "client")).dispatcher();
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        // With the server gone, the transfer fails with 上传失败.
        server.stop();
        waitForToast("上传失败");
        assertTrue(a.findViewById(R.id.btn_regist).isClickable());
    }
}
