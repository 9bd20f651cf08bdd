/*
 * Tests the course screens: the course list, adding a course and deleting one. Adding runs
 * subject, then grades or ages and levels, then fee. Because adding is a chain of activities,
 * click returns the intent each screen starts and open builds the next screen from it after
 * checking its target. Saving on the fee screen finishes every screen of the chain, and the list
 * shows the new row as subject, fee and grades. The tests read the store's course list, or fill it
 * directly, to check saves and to reach the five-course limit.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subjects and fees: the course list, adding a course through its steps, deleting one. */
public class CoursesTest extends StandInTest {

    /** The rows of a list, without the header and footer rows AutoListView adds. */
    private static Adapter rows(AdapterView<?> list) {
        // The list wraps its own adapter in a HeaderViewListAdapter once header or footer rows are
        // added. Unwrapping it gives positions and counts of courses only.
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int count(AdapterView<?> list) {
        // The adapter is null until the screen sets one, so waits can poll from the start and see
        // 0.
        return rows(list) == null ? 0 : rows(list).getCount();
    }

    /** The texts of a course row: subject, fee, grades. */
    private static String course(Activity a, int position) {
        ListView list = a.findViewById(R.id.listView);
        View row = rows(list).getView(position, null, list);
        // The three texts are joined with single spaces, e.g. "数学 ¥120 初一,初三".
        return ((TextView) row.findViewById(R.id.tv_subject)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_class)).getText();
    }

    private static Intent click(Activity a, int id) {
        tap(a.findViewById(id));
        // Returns null when the tap started no activity, which is how the refused steps are
        // asserted.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the tap started a different screen from the step expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the step receives the extras the previous step passed,
        // such as the subject name.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void addsCourseWithGradesAndFee() {
        Store.Teacher t = signIn();
        CoursesActivity courses = Robolectric.buildActivity(CoursesActivity.class).setup().get();
        ListView courseList = courses.findViewById(R.id.listView);
        // The signed-in teacher already has one course.
        waitFor(() -> count(courseList) == 1);

        NewlyCourseActivity subject = open(NewlyCourseActivity.class, click(courses, R.id.layout_add));
        ListView subjects = subject.findViewById(R.id.listView);
        waitFor(() -> count(subjects) == 5);
        // Picks the subject at list position 2 and shows it as the selection.
        subjects.performItemClick(null, 2, 0);
        assertEquals("数学", ((TextView) subject.findViewById(R.id.tv_selected)).getText().toString());

        NewlyCourseTwoActivity grade = open(NewlyCourseTwoActivity.class, click(subject, R.id.btn_next));
        ListView grades = grade.findViewById(R.id.listView);
        waitFor(() -> count(grades) == 13);
        // With no grade ticked, next starts nothing and shows a toast.
        assertNull(click(grade, R.id.btn_next));
        assertEquals("请选择最少一个年级", ShadowToast.getTextOfLatestToast());
        // Taps positions 7, 8, 9 and then 8 again. The second tap on 8 unticks it, which leaves 7
        // and 9, shown on the fee screen as "初一, 初三".
        grades.performItemClick(null, 7, 0);
        grades.performItemClick(null, 8, 0);
        grades.performItemClick(null, 9, 0);
        grades.performItemClick(null, 8, 0);

        PaymentActivity payment = open(PaymentActivity.class, click(grade, R.id.btn_next));
        assertEquals("初一, 初三", ((TextView) payment.findViewById(R.id.tv_nl_cont)).getText().toString());
        // The level row is hidden for a grade course; the next test shows it visible for a group
        // course.
        assertEquals(View.GONE, payment.findViewById(R.id.layout_two).getVisibility());
        Intent prices = click(payment, R.id.tv_money);
        // The price link opens a screen with the price-list address in its "url" extra.
        assertEquals("https://203.0.113.10/PellaRaApp/pricelist.jsp", prices.getStringExtra("url"));
        // An empty amount is refused first; the 120 set next is accepted.
        tap(payment.findViewById(R.id.btn_next));
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) payment.findViewById(R.id.et_money)).setText("120");
        tap(payment.findViewById(R.id.btn_next));
        waitForToast("保存成功");

        // One save closes the fee, grade and subject screens together.
        assertTrue(payment.isFinishing() && grade.isFinishing() && subject.isFinishing());
        assertEquals(2, t.courses.size());
        waitFor(() -> count(courseList) == 2);
        // The new course is row 1, after the existing one. The list joins grades without the space
        // that the fee screen uses.
        assertEquals("数学 ¥120 初一,初三", course(courses, 1));
    }

    @Test
    public void addsCourseOfAGroupWithAgesAndLevels() {
        signIn();
        NewlyCourseActivity subject = Robolectric.buildActivity(NewlyCourseActivity.class).setup().get();
        ListView list = subject.findViewById(R.id.listView);
        waitFor(() -> count(list) == 5);
        // Switches the subject list to its two group entries.
        tap(subject.findViewById(R.id.layout_no_major));
        waitFor(() -> count(list) == 2);
        // A group entry opens a popup of its sports instead of selecting itself.
        list.performItemClick(null, 2, 0);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow popup = latestPopup();
        ListView group = popup.getContentView().findViewById(R.id.lvGroup);
        assertEquals("游泳", ((TextView) rows(group).getView(0, null, group).findViewById(R.id.groupItem)).getText().toString());
        // Dismissing the popup without a pick leaves no subject, so next is refused.
        popup.dismiss();
        assertNull(click(subject, R.id.btn_next));
        assertEquals("请选择一个科目!", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 2, 0);
        waitFor(() -> latestPopup().isShowing());
        // Picking popup position 1 selects that sport and closes the popup.
        group.performItemClick(null, 1, 0);
        assertFalse(popup.isShowing());

        Intent next = click(subject, R.id.btn_next);
        // The chosen sport travels to the next step as the "new_course" extra.
        assertEquals("篮球", next.getStringExtra("new_course"));
        NewlyCourseTwoSEActivity levels = open(NewlyCourseTwoSEActivity.class, next);
        AdapterView<?> ages = levels.findViewById(R.id.gridView1);
        AdapterView<?> steps = levels.findViewById(R.id.gridView2);
        waitFor(() -> count(ages) == 4 && count(steps) == 4);
        // Checks run ages first, then levels, each with its own toast.
        assertNull(click(levels, R.id.tv_right));
        assertEquals("请选择最少一个年龄", ShadowToast.getTextOfLatestToast());
        // Ticks age position 1 and levels 0 and 3. The fee screen shows the levels as "启蒙, 高级".
        ages.performItemClick(null, 1, 0);
        assertNull(click(levels, R.id.tv_right));
        assertEquals("请选择最少一个等级", ShadowToast.getTextOfLatestToast());
        steps.performItemClick(null, 0, 0);
        steps.performItemClick(null, 3, 0);

        PaymentActivity payment = open(PaymentActivity.class, click(levels, R.id.tv_right));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.layout_two).getVisibility());
        assertEquals("启蒙, 高级", ((TextView) payment.findViewById(R.id.tv_dj_cont)).getText().toString());
        ((EditText) payment.findViewById(R.id.et_money)).setText("90");
        tap(payment.findViewById(R.id.btn_next));
        waitForToast("保存成功");
        assertTrue(levels.isFinishing() && subject.isFinishing());

        CoursesActivity courses = Robolectric.buildActivity(CoursesActivity.class).setup().get();
        waitFor(() -> count(courses.findViewById(R.id.listView)) == 2);
        // A group course row shows the age, then a semicolon, then the levels: here "6-8岁;启蒙,高级".
        assertEquals("篮球 ¥90 6-8岁;启蒙,高级", course(courses, 1));
    }

    @Test
    public void offlinePanelOpensSettingsAndBackCloses() {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the subject screen shows its offline panel at setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewlyCourseActivity subject = Robolectric.buildActivity(NewlyCourseActivity.class).setup().get();
        assertEquals(View.VISIBLE, subject.findViewById(R.id.rlayout_network).getVisibility());
        // The panel's button opens the Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(subject, R.id.btn_refresh_two).getAction());
        click(subject, R.id.ll_back);
        assertTrue(subject.isFinishing());
    }

    @Test
    public void deletesATappedCourseAndStopsAtFive() {
        Store.Teacher t = signIn();
        CoursesActivity courses = Robolectric.buildActivity(CoursesActivity.class).setup().get();
        ListView list = courses.findViewById(R.id.listView);
        waitFor(() -> count(list) == 1);
        // Position 1 is the only course, below the header row. Confirming in the popup deletes it
        // from the store, and the list reloads empty.
        list.performItemClick(null, 1, 0);
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> count(list) == 0);
        assertTrue(t.courses.isEmpty());

        for (int i = 0; i < 5; i++) {
            Store.Course c = new Store.Course();
            // Gives five courses of one subject distinct ids.
            c.new_id = 500 + i;
            c.new_course = "语文";
            c.new_grade = "一年级";
            c.new_money = "50";
            c.new_level = "";
            c.type = "1";
            t.courses.add(c);
        }
        CoursesActivity full = Robolectric.buildActivity(CoursesActivity.class).setup().get();
        waitFor(() -> count(full.findViewById(R.id.listView)) == 5);
        // At five courses, the add row starts nothing and shows the limit toast.
        assertNull(click(full, R.id.layout_add));
        assertEquals("科目添加已达到上限！", ShadowToast.getTextOfLatestToast());
    }
}
