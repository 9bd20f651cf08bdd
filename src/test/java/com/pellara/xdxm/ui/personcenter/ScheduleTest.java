/*
 * Drives the teacher's lesson schedule screen against the signed-in teacher's lessons in the
 * store. Those lessons decide which calendar days carry a mark and which rows the day list shows.
 * The helpers reach the month GridView inside the flipper, find a day's cell by its Integer item,
 * read the cell's iv_task mark, and click or drag views. Each test changes the lessons before the
 * activity is built, because the screen loads them during setup. The tests cover tapping days,
 * folding the calendar, deleting a lesson, a day tapped while the month still loads, an empty
 * schedule, and adding a lesson for an order through the scheduling screens.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.pellara.xdxm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lesson schedule (课表) with its calendar, and scheduling lessons for confirmed orders. */
public class ScheduleTest extends ListScreenTest {

    /**
     * Returns the flipper's first child, which these tests read as the grid of the shown month.
     */
    private static GridView calendar(StudentActivity schedule) {
        return (GridView) ((ViewGroup) schedule.findViewById(R.id.flipper)).getChildAt(0);
    }

    /**
     * Scans positions from 0 and returns the first one whose adapter item equals the day as an
     * Integer, so cells that hold other types never match. For day 5, it returns the position of
     * the cell whose item is 5, after any leading cells.
     */
    private static int dayPosition(GridView grid, int day) {
        for (int p = 0; ; p++) {
            if (Integer.valueOf(day).equals(grid.getAdapter().getItem(p))) {
                return p;
            }
        }
    }

    /**
     * Builds a fresh cell view for the day with no recycled view, then reads its iv_task
     * visibility. The assertions below expect VISIBLE for a day with lessons and INVISIBLE for a
     * day with none.
     */
    private static int mark(GridView grid, int day) {
        return grid.getAdapter().getView(dayPosition(grid, day), null, grid).findViewById(R.id.iv_task).getVisibility();
    }

    /**
     * Clicks the cell through the grid's item-click path, passing the position again as the id, so
     * the screen's item listener runs as it would for a real tap.
     */
    private static void tapDay(GridView grid, int day) {
        int p = dayPosition(grid, day);
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
    }

    /** A finger put on the view, moved by dy (out of the view) and lifted. */
    private static void drag(View v, int dy) {
        // All three events share one timestamp and an x of 10. With dy of -500, the finger goes
        // down at y 20, then moves and lifts at y -480, far above the view.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 20 + dy}, {MotionEvent.ACTION_UP, 20 + dy}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void scheduleMarksListsFoldsAndDeletes() {
        Store.Teacher teacher = signIn();
        LocalDate today = LocalDate.now();
        // Drops today's lessons of order 202, so exactly one lesson remains for today; the count
        // of 1 and the single row below rely on this.
        teacher.lessons.removeIf(l -> l.od_id == 202 && l.date.startsWith(today.toString()));
        StudentActivity schedule = Robolectric.buildActivity(StudentActivity.class).setup().get();
        ListView list = schedule.findViewById(R.id.listView);
        waitFor(() -> count(list) == 1);
        // The list title is today's date in the screen's year-month-day heading pattern.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日课程")), text(schedule, R.id.tv_list_title));
        assertEquals("王小明 数学 " + today + " 15:00", text(row(list, 0), R.id.tv_name) + " "
                + text(row(list, 0), R.id.tv_subject) + " " + text(row(list, 0), R.id.tv_time));
        GridView grid = calendar(schedule);
        assertEquals(View.VISIBLE, mark(grid, today.getDayOfMonth()));
        // Picks the smallest day number that is not today, two days before, two days after or five
        // days after, which the teacher's lessons can fall on. For today as the 3rd, days 3, 1, 5
        // and 8 are skipped and free becomes 2.
        int free = 1;
        while (free == today.getDayOfMonth() || free == today.minusDays(2).getDayOfMonth()
                || free == today.plusDays(2).getDayOfMonth() || free == today.plusDays(5).getDayOfMonth()) {
            free++;
        }
        assertEquals(View.INVISIBLE, mark(grid, free));

        // Tapping a day without lessons gives a toast and hides the list; tapping today afterwards
        // brings the one row back.
        tapDay(grid, free);
        waitForToast("当天没有课程");
        assertEquals(View.GONE, list.getVisibility());
        tapDay(grid, today.getDayOfMonth());
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == 1);

        View head = schedule.findViewById(R.id.layout_list_head);
        View calendarView = schedule.findViewById(R.id.calendarview);
        // Tapping the list head toggles the calendar; dragging the head 500 pixels up folds it and
        // dragging it 500 down unfolds it.
        tap(head);
        assertEquals(View.GONE, calendarView.getVisibility());
        tap(head);
        assertEquals(View.VISIBLE, calendarView.getVisibility());
        drag(head, -500);
        assertEquals(View.GONE, calendarView.getVisibility());
        drag(head, 500);
        assertEquals(View.VISIBLE, calendarView.getVisibility());

        // The row's popup tv_yes deletes that lesson. The teacher's list drops to three, the day
        // list hides, and a freshly built today cell no longer has a mark.
        tapRow(list, 0);
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(3, teacher.lessons.size());
        assertEquals(View.INVISIBLE, mark(grid, today.getDayOfMonth()));
    }

    @Test
    public void aDayTappedWhileTheMonthLoadsKeepsItsListAndTheMarks() {
        Store.Teacher teacher = signIn();
        LocalDate today = LocalDate.now();
        int free = 1;
        while (free == today.getDayOfMonth() || free == today.minusDays(2).getDayOfMonth()
                || free == today.plusDays(2).getDayOfMonth() || free == today.plusDays(5).getDayOfMonth()) {
            free++;
        }
        LocalDate day = today.withDayOfMonth(free);
        // Moves the first lesson to the free day at 10:00, so that day, not today, is the one that
        // should list a row.
        teacher.lessons.get(0).date = day + " 10:00";
        StudentActivity schedule;
        synchronized (store()) { // the stand-in answers once the day is tapped
            schedule = Robolectric.buildActivity(StudentActivity.class).setup().get();
            tapDay(calendar(schedule), free);
            // Runs the tap and any queued main-thread work before the store's lock is released.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released, the month load finishes and marks the free day. settle lets
        // later replies land, and the checks show that the tapped day's title and single 10:00 row
        // were not replaced by today's.
        waitFor(() -> mark(calendar(schedule), day.getDayOfMonth()) == View.VISIBLE);
        settle();
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日课程")), text(schedule, R.id.tv_list_title));
        ListView list = schedule.findViewById(R.id.listView);
        assertEquals(1, count(list));
        assertEquals(day + " 10:00", text(row(list, 0), R.id.tv_time));
    }

    @Test
    public void noLessonsAtAllClearsTheMarks() {
        // With every lesson removed, the load ends in a toast, today's cell has no mark and the
        // list stays hidden.
        signIn().lessons.clear();
        StudentActivity schedule = Robolectric.buildActivity(StudentActivity.class).setup().get();
        waitForToast("暂无课程");
        assertEquals(View.INVISIBLE, mark(calendar(schedule), LocalDate.now().getDayOfMonth()));
        assertEquals(View.GONE, schedule.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void schedulingAddsALessonThatShowsEverywhere() {
        signIn();
        StudentActivity schedule = Robolectric.buildActivity(StudentActivity.class).setup().get();
        ListView today = schedule.findViewById(R.id.listView);
        // With the store unchanged, today shows two lessons. The right-hand title button starts
        // the scheduling screen, which is built here from the started intent.
        waitFor(() -> count(today) == 2);
        tap(schedule.findViewById(R.id.tv_right));
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        CourseSchedulingActivity scheduling = Robolectric.buildActivity(CourseSchedulingActivity.class, intent).setup().get();
        ListView orders = scheduling.findViewById(R.id.listView);
        waitFor(() -> count(orders) == 2);
        // The second order row shows its number, the lessons already scheduled (3) and the total
        // (10); tapping it opens the add screen with that order's three lessons.
        assertEquals("D201 已排: 3 总课次: 10", text(row(orders, 1), R.id.tv_number) + " "
                + text(row(orders, 1), R.id.tv_count) + " " + text(row(orders, 1), R.id.tv_sum));
        tapRow(orders, 1);
        intent = shadowOf(scheduling).getNextStartedActivity();
        CourseSchedulingAddActivity add = Robolectric.buildActivity(CourseSchedulingAddActivity.class, intent).setup().get();
        ListView lessons = add.findViewById(R.id.listView);
        waitFor(() -> count(lessons) == 3);

        // layout_add opens a dialog whose tv_select adds a lesson. The add list grows to four, and
        // both screens built earlier update: the order row to 4 scheduled and today's list to
        // three rows.
        tap(add.findViewById(R.id.layout_add));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        waitFor(() -> count(lessons) == 4);
        waitFor(() -> count(orders) == 2 && "已排: 4".equals(text(row(orders, 1), R.id.tv_count)));
        waitFor(() -> count(today) == 3);
    }

    @Test
    public void orderWithoutLessonsSaysSoAndTakesTheFirst() {
        signIn().lessons.removeIf(l -> l.od_id == 202);
        // The add screen is started directly with order 202 in row_num and an empty dataTime after
        // all that order's lessons are removed, so it first shows the empty-list toast.
        Intent intent = new Intent().putExtra("row_num", "202").putExtra("dataTime", "");
        CourseSchedulingAddActivity add = Robolectric.buildActivity(CourseSchedulingAddActivity.class, intent).setup().get();
        ListView lessons = add.findViewById(R.id.listView);
        waitForToast("暂无排课，请添加");
        tap(add.findViewById(R.id.layout_add));
        // Selecting without any other choice adds one lesson, whose row carries the name asserted
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        waitFor(() -> count(lessons) == 1);
        assertEquals("陈思雨", text(row(lessons, 0), R.id.tv_name));
    }
}
