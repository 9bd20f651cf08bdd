/*
 * Walks the app's first screens. The splash activity's replies from the backend decide whether a
 * reading prompt, the guide pages or the login screen comes next, and the move is posted on the
 * splash's handler with a delay that the tests clear by idling three seconds. The prompt's answer
 * is written to shared preferences, and the guide's last page leads to login and clears the
 * first-run flag. A second start then skips both guide and prompt. Other tests cover backing out
 * of the splash, starting offline, fewer images, an empty guide and an unreachable server.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.util.other.MySharepreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, reading prompt, guide pages, then the login form. */
public class StartTest extends StandInTest {

    /**
     * Pops the next started intent, so each call consumes one; a later call returns the following
     * intent, or null if there is none.
     */
    private Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsPromptAndGuideThenLogin() {
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        // the splash reply asks for the guide images, whose reply shows the reading prompt
        waitFor(() -> latestPopup() != null);
        PopupWindow prompt = latestPopup();
        assertTrue(prompt.isShowing());
        // Accepting stores "1" for ifgos. Nothing starts until the delayed move, which three idle
        // seconds release.
        prompt.getContentView().findViewById(R.id.tv_yes).performClick();
        assertEquals("1", MySharepreferences.getString(splash, "SplashOneActivity", "ifgos"));
        assertNull(nextStarted(splash));
        idleFor(Duration.ofSeconds(3));
        Intent guide = nextStarted(splash);
        assertEquals(FirstWelcomeTwoActivity.class.getName(), guide.getComponent().getClassName());
        // The guide receives its three image URLs in the arrayList extra, each pointing into the
        // backend's course head files.
        ArrayList<String> urls = guide.getStringArrayListExtra("arrayList");
        assertEquals(3, urls.size());
        assertTrue(urls.get(0).startsWith("https://203.0.113.10/File/coursehead/"));

        FirstWelcomeTwoActivity welcome = Robolectric.buildActivity(FirstWelcomeTwoActivity.class, guide).setup().get();
        idleFor(Duration.ZERO);
        android.support.v4.view.ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the last page and tapping the start button opens login and stores isFirstIn as
        // false in first_pref.
        pager.setCurrentItem(2);
        idleFor(Duration.ZERO);
        tap(welcome.findViewById(R.id.btn_startbtn));
        Intent login = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(welcome.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        EditText phone = form.findViewById(R.id.username);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // With the network up, the login form shows the phone field and hides its offline panel.
        assertEquals(View.GONE, form.findViewById(R.id.rlayout_network).getVisibility());

        // a later start goes from the splash to the login screen, without guide or prompt
        SplashOneActivity again = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        idleFor(Duration.ofSeconds(1));
        // On this later start, the wait holds until handler message 1 is no longer pending and
        // message 1000 is queued. Three more seconds then carry the splash straight to login.
        waitFor(() -> !again.mHandler.hasMessages(1) && again.mHandler.hasMessages(1000));
        idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void declinedPromptStillLeadsToGuide() {
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        waitFor(() -> latestPopup() != null);
        // Declining stores "0", yet the guide still follows after the delay.
        latestPopup().getContentView().findViewById(R.id.tv_no).performClick();
        assertEquals("0", MySharepreferences.getString(splash, "SplashOneActivity", "ifgos"));
        idleFor(Duration.ofSeconds(3));
        assertEquals(FirstWelcomeTwoActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void backOnSplashCancelsTheMove() {
        // With ifgos already stored, the prompt is skipped and message 1001 is the pending move.
        // Pressing back before it fires leaves nothing started even after four seconds.
        MySharepreferences.putString(RuntimeEnvironment.getApplication(), "SplashOneActivity", "ifgos", "1");
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        waitFor(() -> splash.mHandler.hasMessages(1001));
        splash.onBackPressed();
        idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(splash));
    }

    @Test
    public void offlineStartShowsPanelAndRefreshTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after starting with none.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlayout_network).getVisibility());
        assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Refresh hides the panel and sends the requests again, which end in the prompt popup.
        tap(splash.findViewById(R.id.btn_refresh));
        assertEquals(View.GONE, splash.findViewById(R.id.rlayout_network).getVisibility());
        waitFor(() -> latestPopup() != null);
    }

    @Test
    public void fewImagesStillLeadThroughGuideToLogin() {
        // no splash image up, and a single guide image
        store().splash.clear();
        // With no splash images and a single guide image, the pager has two pages, the last at
        // index 1, and its start button still opens login.
        store().guide.subList(1, store().guide.size()).clear();
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        waitFor(() -> latestPopup() != null);
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        idleFor(Duration.ofSeconds(3));
        FirstWelcomeTwoActivity welcome = Robolectric.buildActivity(FirstWelcomeTwoActivity.class, nextStarted(splash)).setup().get();
        idleFor(Duration.ZERO);
        android.support.v4.view.ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idleFor(Duration.ZERO);
        tap(welcome.findViewById(R.id.btn_startbtn));
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void failedRepliesShowMessageAndMoveOn() {
        // An empty guide list gives a toast and, after three seconds, goes to login without a
        // guide.
        store().guide.clear();
        SplashOneActivity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        waitForToast("暂无引导图片");
        idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // the backend cannot be reached
        server.stop();
        // Clearing the toasts makes the wait below see only the toast caused by the unreachable
        // server; that start still leads to login.
        ShadowToast.reset();
        SplashOneActivity offline = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(offline).getComponent().getClassName());
    }
}
