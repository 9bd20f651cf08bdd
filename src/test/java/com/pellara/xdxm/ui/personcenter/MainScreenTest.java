/*
 * Drives MainActivity under Robolectric after signIn(), checking the bottom tabs, the double back
 * press, the home banner and its badge, the entries on both tabs, sharing and the version check.
 * Each test signs in first and then builds the activity through main(), so the screen's start-up
 * requests already carry that session. The version tests call mainOnTop() before the activity is
 * built. They then answer its start-up permission request with answerPermissions(), and that
 * answer decides whether the check goes on. Expected values are read from the shared store(),
 * which is also changed between steps to steer what the server returns.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellara.xdxm.MainActivity;
import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.other.Contanls;
import com.pellara.xdxm.util.update.UpdateDialog;
import com.pellara.xdxm.view.CycleViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, back, home tab, "my" tab, share and the version check. */
public class MainScreenTest extends StandInTest {

    private MainActivity main() {
        // setup() carries the activity through create, start and resume, so its start-up work has
        // already begun when it is returned; each call builds a new instance.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String next(android.app.Activity a) {
        // Consumes the next queued start intent, so two calls in a row check two different starts;
        // it fails with a NullPointerException when nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static int colour(View v) {
        // The tab views must have a plain ColorDrawable background; any other drawable makes the
        // cast fail and the test error out.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        signIn();
        MainActivity a = main();
        // the wait dialog that initViews shows is dismissed by back, and the screen stays
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        wait.onBackPressed();
        assertFalse(wait.isShowing());
        View shouye = a.findViewById(R.id.layout_shouye), wode = a.findViewById(R.id.layout_wode);
        // Both colours are read from resources, so the asserts follow the app's colour values
        // rather than fixed numbers.
        int hong = a.getResources().getColor(R.color.hong), hei = a.getResources().getColor(R.color.hei01);
        wode.performClick();
        idleFor(Duration.ZERO);
        assertEquals(hong, colour(wode));
        assertEquals(hei, colour(shouye));
        assertTrue(a.findViewById(R.id.layout_my_one).isShown());
        assertFalse(a.findViewById(R.id.layout_01).isShown());
        shouye.performClick();
        idleFor(Duration.ZERO);
        assertEquals(hong, colour(shouye));
        assertTrue(a.findViewById(R.id.layout_01).isShown());
        assertFalse(a.findViewById(R.id.layout_my_one).isShown());

        // The first back press only shows the warning toast and keeps the activity alive; the
        // second, with no delay between them, finishes it.
        a.onBackPressed();
        assertEquals("再按一次退出学弟学妹", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeBannerBadgeAndEntries() {
        signIn();
        MainActivity a = main();
        CycleViewPager banner = (CycleViewPager) a.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewPager pager = banner.getView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The cycling pager adds one extra page at each end, so three banners would give five
        // pages, and the first real banner sits at index 1.
        assertEquals(store().banners.size() + 2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView dian = a.findViewById(R.id.tv_dian);
        assertEquals(View.VISIBLE, dian.getVisibility());
        // The badge count, 2 here, comes from the teacher's messages; the next test sets every
        // message's remarks to "1" and the badge is gone.
        assertEquals("2", dian.getText().toString());

        // banner 1 is the invite page; it turns by itself to banner 2, a web page
        tap(pager.getChildAt(0));
        assertEquals(EventNewActivity.class.getName(), next(a));
        // Two seconds of clock let the banner's automatic turn fire once, moving from item 1 to
        // item 2.
        idleFor(Duration.ofSeconds(2));
        assertEquals(2, pager.getCurrentItem());
        tap(pager.getChildAt(0));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Store index 1 matches pager item 2 because of the one-page offset, so the web screen
        // receives the second banner's bner_url as its url extra.
        assertEquals(store().banners.get(1).bner_url, web.getStringExtra("url"));
        assertEquals("学弟学妹网", ((TextView) Robolectric.buildActivity(WebActivity.class, web).setup().get()
                .findViewById(R.id.tv_title)).getText().toString());

        // entries and screens are parallel arrays: the entry at i must open the screen at i, so
        // both must keep the same length and order.
        int[] entries = {R.id.layout_01, R.id.layout_02, R.id.layout_03, R.id.layout_11, R.id.layout_12, R.id.layout_13};
        Class<?>[] screens = {SchoolActivity.class, FamilyActivity.class, MyOrderActivity.class,
                StudentActivity.class, TeachingActivity.class, MessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(a.findViewById(entries[i]));
            assertEquals(screens[i].getName(), next(a));
        }
    }

    @Test
    public void bannerWithoutTokenOpensLoginAndReadBadgeHides() {
        Store.Teacher t = signIn();
        // Setting remarks to "1" on every message leaves none that counts toward the badge.
        for (Store.Push p : t.messages) {
            p.remarks = "1";
        }
        MainActivity a = main();
        TextView dian = a.findViewById(R.id.tv_dian);
        ViewPager pager = ((CycleViewPager) a.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content))
                .getView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, dian.getVisibility());
        // Overwriting the saved session with empty strings makes the banner treat the user as
        // signed out, so the same tap opens login instead of the invite page.
        SaveData.saveData(a, "", "", "", "", "", "", "", "", "");
        tap(pager.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void myTabShowsHeadAndStatusesAndOpensEntries() {
        Store.Teacher t = signIn();
        // The teacher's state is changed before the activity is built, so the my tab's first load
        // already sees identity "1".
        t.state.put("identity", "1");
        MainActivity a = main();
        a.findViewById(R.id.layout_wode).performClick();
        idleFor(Duration.ZERO);
        TextView name = a.findViewById(R.id.tv_name);
        TextView one = a.findViewById(R.id.tv_mess_one), two = a.findViewById(R.id.tv_mess_two);
        // The second status line is filled only after the network reply, so the name and the first
        // status are checked only after this wait.
        waitFor(() -> two.getText().length() > 0);
        assertEquals(t.thname, name.getText().toString());
        assertEquals("审核通过", one.getText().toString());
        assertEquals("审核中", two.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_sex).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_rank).getVisibility());
        // the round head image comes from the stand-in, not the error image
        ImageView head = a.findViewById(R.id.iv_head);
        waitFor(() -> head.getDrawable() != null && head.getDrawable().getClass().getName().startsWith("com.bumptech"));

        int[] entries = {R.id.layout_my_one, R.id.layout_my_two, R.id.layout_my_three, R.id.layout_my_five};
        Class<?>[] screens = {PersonalActivity.class, AttestationActivity.class, MoneyActivity.class, SetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(a.findViewById(entries[i]));
            assertEquals(screens[i].getName(), next(a));
        }
    }

    @Test
    public void shareFromMyTab() {
        signIn();
        MainActivity a = main();
        a.findViewById(R.id.layout_wode).performClick();
        settle();
        tap(a.findViewById(R.id.layout_my_share));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the first share platform; choosing it should end in the success toast.
        shadowOf(platforms).clickOnItem(0);
        idleFor(Duration.ZERO);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // With the store's share list empty, the same tap gives a toast instead of the platform
        // dialog.
        store().share.clear();
        tap(a.findViewById(R.id.layout_my_share));
        waitForToast("暂无分享内容");
    }

    /** The main screen on top, as the activity manager reports it on a device. */
    private static void mainOnTop() {
        // The version check expects the activity manager to report MainActivity as the top task
        // and storage to be mounted, so both are set up before the activity is built.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Contanls.DOWN_PATH).mkdirs(); // as EBApplication makes it at start on a device with storage
    }

    /** Answers, as the user would, the permission request that the main screen makes at start. */
    private static void answerPermissions(MainActivity a, int result) {
        // The request is read back from the activity, so this helper must run after the activity
        // is built and has asked for permissions.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        // Robolectric delivers permission answers through the activity-result path: the names and
        // the results travel in these two framework extras.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" who-string together with the original request code
        // routes this reply to onRequestPermissionsResult rather than onActivityResult.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(a).getLastRequestedPermission().requestCode, android.app.Activity.RESULT_OK, answer);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        signIn();
        // mainOnTop must come before main(), because the check happens during start-up.
        mainOnTop();
        MainActivity a = main();
        answerPermissions(a, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        TextView content = offer.findViewById(R.id.dialog_remind_content_tv);
        // The dialog text is the fixed prompt, a newline, then the version's vs_content from the
        // store.
        assertEquals("您有新的版本需要更新,是否更新?\n" + store().version.vs_content, content.getText().toString());
        assertEquals("下次再说", ((TextView) offer.findViewById(R.id.dialog_cancel_btn)).getText().toString());
        TextView sure = offer.findViewById(R.id.dialog_remind_commit_btn);
        assertEquals("立即更新", sure.getText().toString());

        List<String> progress = new ArrayList<>();
        ((TextView) offer.findViewById(R.id.current_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                progress.add(s.toString());
            }
        });
        sure.performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.progress_bar).getVisibility());
        // The dialog closes by itself when the download ends, so this wait marks the end of the
        // download.
        waitFor(() -> !offer.isShowing());
        // the package is fetched whole; the stand-in's package is not signed with the app's key
        assertEquals("开始下载", progress.get(0));
        // Progress passes through 100%, so the whole package was received before the final state.
        assertTrue(progress.contains("下载进度:100%"));
        assertEquals("下载失败", progress.get(progress.size() - 1));
    }

    @Test
    public void versionCheckBranches() {
        // permission refused: no check, the toast, and the request again
        signIn();
        mainOnTop();
        MainActivity refused = main();
        answerPermissions(refused, PackageManager.PERMISSION_DENIED);
        // A refused permission stops the check and shows this toast instead of an update dialog.
        assertEquals("权限不通过,无法获取最新版本!", ShadowToast.getTextOfLatestToast());
        // asked at start, and again after the refusal
        assertNotNull(shadowOf(refused).getNextStartedActivityForResult());
        assertNotNull(shadowOf(refused).getNextStartedActivityForResult());
        // A third read is null, so there were exactly two requests.
        assertNull(shadowOf(refused).getNextStartedActivityForResult());

        // forced update: "退出" closes the main screen
        store().version.vs_upforce = "1";
        // The activity-manager and storage setup from the first half still holds for this second
        // activity, so mainOnTop is not called again.
        MainActivity forced = main();
        answerPermissions(forced, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertTrue(forced.isFinishing());

    }
}
