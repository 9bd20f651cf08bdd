/*
 * Checks the teacher application screen. Its review status texts come from the values in the
 * signed-in teacher's state map, some of those values are written to shared preferences under
 * ShouYeFragment, and a MessageEvent with id SchoolActivity is posted on EventBus. When the camera
 * and storage permissions are granted, each of the seven rows starts its own screen. The three
 * upload rows otherwise request those permissions, and when all are refused they show a toast and
 * start nothing.
 */
package com.pellara.xdxm.ui.personcenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.util.other.MySharepreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Become a teacher": the review statuses and the rows that open each step. */
public class SchoolTest extends StandInTest {

    /**
     * Granted to the application in the first test, and echoed back as the refused names in the
     * second.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * EventBus subscriber that records each MessageEvent's id; onEvent must stay public and keep
     * its name for this EventBus to find it.
     */
    public static class Events {
        final List<String> ids = new ArrayList<>();

        public void onEvent(MessageEvent e) {
            ids.add(e.id);
        }
    }


    /**
     * Clicks the row and reports what it started: the short class name of an explicit intent, the
     * action of an implicit one such as a permission request, or null when nothing was started.
     */
    private static String opened(Activity a, int row) {
        a.findViewById(row).performClick();
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    @Test
    public void showsStatusesStoresThemAndOpensEachStep() {
        Store.Teacher t = signIn();
        // Three review states are set before the screen loads; rows five, six and seven show the
        // values 0, 1 and 3 as the status texts asserted below.
        t.state.put("classtime", "0");
        t.state.put("style", "1");
        t.state.put("video", "3");
        Events events = new Events();
        EventBus.getDefault().register(events);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SchoolActivity a = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        // The wait ends once the seventh status has text. The subscriber is unregistered right
        // after so that it stays out of later events.
        waitFor(() -> !text(a, R.id.tv_mess_seven).isEmpty());
        EventBus.getDefault().unregister(events);

        assertEquals("审核通过", text(a, R.id.tv_mess_one));
        assertEquals("需审核", text(a, R.id.tv_mess_five));
        assertEquals("审核中", text(a, R.id.tv_mess_six));
        assertEquals("审核未通过", text(a, R.id.tv_mess_seven));
        // The video state is stored as given, and education is stored from the teacher's existing
        // state.
        assertEquals("3", MySharepreferences.getString(a, "ShouYeFragment", "video"));
        assertEquals("1", MySharepreferences.getString(a, "ShouYeFragment", "education"));
        assertTrue(events.ids.contains("SchoolActivity"));

        // With permissions granted, each row opens its step screen directly rather than a
        // permission request.
        assertEquals(".ui.personcenter.PersonalActivity", opened(a, R.id.layout_one));
        assertEquals(".ui.personcenter.AttestationActivity", opened(a, R.id.layout_two));
        assertEquals(".ui.personcenter.CoursesActivity", opened(a, R.id.layout_three));
        assertEquals(".ui.personcenter.TeachingAreaActivity", opened(a, R.id.layout_four));
        assertEquals(".ui.personcenter.GiveLessonsActivity", opened(a, R.id.layout_five));
        assertEquals(".ui.personcenter.TeacherCopyActivity", opened(a, R.id.layout_six));
        assertEquals(".ui.personcenter.UpVideoActivity", opened(a, R.id.layout_seven));
    }

    @Test
    public void refusedPermissionsKeepTheUploadStepsClosed() {
        signIn();
        SchoolActivity a = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        // Each upload row first starts a permission request. Feeding back a result in which all
        // three permissions are denied must give that row's toast and start no screen.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        int[] rows = {R.id.layout_two, R.id.layout_six, R.id.layout_seven};
        String[] toasts = {"权限不通过,无法上传资料!", "权限不通过,无法上传个人风采!", "权限不通过,无法上传视频!"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            android.content.Intent request = shadowOf(a).getNextStartedActivity();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, new android.content.Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
            // Idling the main looper lets the result be handled before the toast is read.
            idleFor(java.time.Duration.ZERO);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
