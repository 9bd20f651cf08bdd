/*
 * Exercises FamilyActivity's order list with its paging, pull-to-refresh and tabs,
 * StudentInformationActivity's apply and cancel actions, MyOrderActivity's lessons and phone call,
 * and the offline panel on each list screen. Tests read and change store() to decide what the
 * server returns. Several stop the server partway through and start a new one, after which
 * signIn() runs again before any further request. Lists are inspected through count, row and rows,
 * and are paged and refreshed with pullUp and pullDown. Order numbers come out newest first, so
 * with twelve seeded orders D112 heads page one and D101 ends page two.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.FamilyAdapter;
import com.pellara.xdxm.adapter.MyOrderTwoAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking orders (接家教), the student's information, applying and withdrawing, my orders. */
public class OrdersTest extends ListScreenTest {

    private static String rowText(ListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** The pull-to-refresh header's text: "下拉刷新" at rest, "正在刷新..." while refreshing. */
    private static String tip(ListView list) {
        // Position 0 is the refresh header, so its tip is read from a fresh view of the adapter's
        // first item.
        return text(list.getAdapter().getView(0, null, list), R.id.tip);
    }

    @Test
    public void takeOrdersPagesTabsAndOpensAnOrder() {
        signIn();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        ListView list = family.findViewById(R.id.listView);
        // The first page holds ten orders; twelve seeded orders need a second page.
        waitFor(() -> count(list) == 10);
        assertEquals("D112", rowText(list, 0, R.id.tv_order_number));
        assertEquals("高三/数学", rowText(list, 0, R.id.tv_subject));
        pullUp(list);
        // Pulling up appends the last two, for 12 in all, and the toast says everything is loaded.
        waitFor(() -> count(list) == 12);
        assertEquals("D101", rowText(list, 11, R.id.tv_order_number));
        assertEquals("全部加载完成", ShadowToast.getTextOfLatestToast());

        // Adding order 113 and pulling down reloads from page one: the count drops back to ten and
        // the new order is on top.
        Store.Order added = new Store.Order();
        added.od_id = 113;
        added.od_jzid = "P2013";
        store().orders.add(added);
        pullDown(list);
        waitFor(() -> count(list) == 10 && "D113".equals(rowText(list, 0, R.id.tv_order_number)));

        tap(family.findViewById(R.id.layout_invite));
        // The invite tab swaps the adapter to MyOrderTwoAdapter, so the wait checks the adapter
        // type as well as the count.
        waitFor(() -> rows(list) instanceof MyOrderTwoAdapter && count(list) == 2);
        assertEquals("D107", rowText(list, 0, R.id.tv_indent));
        tap(family.findViewById(R.id.layout_apply));
        waitFor(() -> count(list) == 1);
        assertEquals("初二/数学", rowText(list, 0, R.id.tv_class));
        tapRow(list, 0);
        Intent info = shadowOf(family).getNextStartedActivity();
        assertEquals(StudentInformationActivity.class.getName(), info.getComponent().getClassName());
        // The apply tab opens the details with tag "3"; gsids and num carry P2003 and 103, which
        // belong to order D103.
        assertEquals("3", info.getStringExtra("tag"));
        assertEquals("P2003", info.getStringExtra("gsids"));
        assertEquals("103", info.getStringExtra("num"));
    }

    @Test
    public void takeOrdersLoadMoreEndsOnANetworkErrorAndLoadsOnRetry() throws IOException {
        signIn();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        ListView list = family.findViewById(R.id.listView);
        waitFor(() -> count(list) == 10);
        // A failed pull up must not stop later paging: once the helper has restarted the server,
        // the same pull up loads the last two.
        loadMoreFails(list);
        pullUp(list);
        waitFor(() -> count(list) == 12);
    }

    /** A pull up while the stand-in is down ends the footer's loading with a message; then a fresh stand-in is up. */
    private void loadMoreFails(ListView list) throws IOException {
        // Stopping the server makes the next page request fail.
        server.stop();
        pullUp(list);
        // The loading indicator sits in the footer at the adapter's last position, and it hides
        // when the failed request ends.
        View loading = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The new server uses the port from the standin.port property, or 18080 by default, and
        // signIn() runs again so later requests carry a session.
        server = StandInServer.start(Integer.getInteger("standin.port", 18080));
        signIn();
    }

    @Test
    public void emptyTabShowsBlankPageUntilATabWithOrders() {
        // Clearing applied leaves the apply tab with no orders.
        signIn().applied.clear();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        ListView list = family.findViewById(R.id.listView);
        View blank = family.findViewById(R.id.rlayout_blank);
        waitFor(() -> count(list) == 10);
        tap(family.findViewById(R.id.layout_apply));
        waitFor(() -> blank.getVisibility() == View.VISIBLE);
        // An empty tab hides the list and shows the blank page; a tab with orders reverses both.
        assertEquals(View.GONE, list.getVisibility());
        tap(family.findViewById(R.id.layout_paid));
        waitFor(() -> rows(list) instanceof FamilyAdapter && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, blank.getVisibility());
    }

    /** Opens the order at row i of the family screen's current tab. */
    private static StudentInformationActivity open(FamilyActivity family, ListView list, int i) {
        tapRow(list, i);
        Intent intent = shadowOf(family).getNextStartedActivity();
        // The details screen is built from the intent the tap started, and setup() begins its own
        // load.
        return Robolectric.buildActivity(StudentInformationActivity.class, intent).setup().get();
    }

    @Test
    public void studentInfoApplyThenCancel() {
        Store.Teacher teacher = signIn();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        ListView list = family.findViewById(R.id.listView);
        waitFor(() -> count(list) == 10);
        // Row 1 of the first page is order D111, the one this test applies to.
        StudentInformationActivity info = open(family, list, 1);
        TextView name = info.findViewById(R.id.tv_name_two);
        waitFor(() -> "陈若曦".equals(name.getText().toString()));
        assertEquals("星期六(中午) , 星期日(中午) ", text(info, R.id.tv_time));
        assertEquals("初三 北京市朝阳区三里屯 1 英语 中考复习。", text(info, R.id.tv_class) + " " + text(info, R.id.tv_site)
                + " " + text(info, R.id.tv_number) + " " + text(info, R.id.tv_coach) + " " + text(info, R.id.tv_else));
        // This panel is visible for an order not yet applied to; tapping put applies and closes
        // the screen.
        assertEquals(View.VISIBLE, info.findViewById(R.id.rlayout_two).getVisibility());
        tap(info.findViewById(R.id.buton_put));
        waitForToast("报名成功！");
        assertTrue(info.isFinishing());
        // The teacher's applied list gains 111, the order id of row 1.
        assertTrue(teacher.applied.contains(111));

        tap(family.findViewById(R.id.layout_apply));
        // There are now two applied orders, with D111 ahead of D103.
        waitFor(() -> count(list) == 2);
        assertEquals("D111", text(row(list, 0), R.id.tv_indent));
        StudentInformationActivity applied = open(family, list, 0);
        assertEquals(View.VISIBLE, applied.findViewById(R.id.buton_put_two).getVisibility());
        tap(applied.findViewById(R.id.buton_put_two));
        waitForToast("取消报名成功！");
        assertTrue(applied.isFinishing());
        // Cancelling removes D111, and the apply tab reloads to one row.
        waitFor(() -> count(list) == 1);
        assertEquals("D103", text(row(list, 0), R.id.tv_indent));
    }

    @Test
    public void applyRefusedByTheServerKeepsTheScreen() {
        signIn();
        // tag "2" with ifs "1" for order 103, which the teacher has already applied to, so the
        // server refuses and the screen stays open.
        Intent intent = new Intent().putExtra("tag", "2").putExtra("ifs", "1").putExtra("gsids", "P2003").putExtra("num", "103");
        StudentInformationActivity info = Robolectric.buildActivity(StudentInformationActivity.class, intent).setup().get();
        tap(info.findViewById(R.id.buton_put));
        waitForToast("您已报名该订单");
        assertFalse(info.isFinishing());
    }

    @Test
    public void myOrdersShowLessonsAndCallTheParent() {
        signIn();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.listView);
        waitFor(() -> count(list) == 2);
        assertEquals("D202", text(row(list, 0), R.id.tv_indent));
        // Lesson progress is two labels joined, done count then "/" and total: 3/10 for row 1.
        assertEquals("3/10", text(row(list, 1), R.id.tv_two_schedule) + text(row(list, 1), R.id.tv_two_schedule_two));
        tapRow(list, 1);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        StudentInformationActivity info = Robolectric.buildActivity(StudentInformationActivity.class, intent).setup().get();
        waitFor(() -> "王小明".equals(text(info, R.id.tv_name)));
        assertEquals("13700000201", text(info, R.id.tv_tel));
        tap(info.findViewById(R.id.iv_iphone));
        // The confirm popup shows the number again before dialing.
        assertEquals("13700000201", text(latestPopup().getContentView(), R.id.tv_iphone));
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000201", dial.getDataString());

        // the parent of D202 left no number
        tapRow(list, 0);
        StudentInformationActivity none = Robolectric.buildActivity(StudentInformationActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        tap(none.findViewById(R.id.iv_iphone));
        // With no number, the popup shows a fallback text, and confirming shows that text as a
        // toast instead of dialing.
        assertEquals("抱歉,客服正在休息中！", text(latestPopup().getContentView(), R.id.tv_iphone));
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        waitForToast("抱歉,客服正在休息中！");
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    /** Nine more orders confirmed with the teacher: eleven in all, two pages. */
    private void confirmNine() {
        // Adds ids 300 to 308, each assigned to TEL.
        for (int i = 0; i < 9; i++) {
            Store.Order o = new Store.Order();
            o.od_id = 300 + i;
            o.teacher = TEL;
            store().orders.add(o);
        }
    }

    @Test
    public void myOrdersEndLoadsAndRefreshesOnNetworkErrorsAndEmptyReplies() throws IOException {
        signIn();
        // Nine added to the two existing orders make eleven, so the first page holds ten.
        confirmNine();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.listView);
        waitFor(() -> count(list) == 10);
        loadMoreFails(list);
        // Eleven rows after this pull up show that the new server's store holds the two seeded
        // orders plus these nine.
        confirmNine();
        pullUp(list);
        waitFor(() -> count(list) == 11);

        server.stop();
        // Clears earlier toasts so the non-null check below sees only the one from the failed
        // refresh.
        ShadowToast.reset();
        pullDown(list);
        // The header shows the refreshing text right after the pull, before the failed request
        // ends.
        assertEquals("正在刷新...", tip(list));
        waitFor(() -> "下拉刷新".equals(tip(list)));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(Integer.getInteger("standin.port", 18080));
        signIn();
        // Emptying every order's teacher leaves this teacher with none, so the refresh shows the
        // blank page and the header returns to rest.
        store().orders.forEach(o -> o.teacher = "");
        pullDown(list);
        waitFor(() -> orders.findViewById(R.id.rlayout_blank).getVisibility() == View.VISIBLE);
        assertEquals("下拉刷新", tip(list));
    }

    @Test
    public void offlineScreensShowThePanelAndRefreshLoads() {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes every screen built after this see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // One intent holding tag, gsids, num and row_num is passed to every screen, so the screens
        // that take an order get one.
        Intent order = new Intent().putExtra("tag", "1").putExtra("gsids", "P1001").putExtra("num", "201").putExtra("row_num", "201");
        for (Class<? extends Activity> screen : Arrays.asList(FamilyActivity.class, StudentInformationActivity.class,
                StudentActivity.class, CourseSchedulingActivity.class, CourseSchedulingAddActivity.class,
                MessageActivity.class, ServiceActivity.class)) {
            Activity a = Robolectric.buildActivity(screen, order).setup().get();
            // The screen's simple name is the failure message, so a failure names the screen that
            // lacked the panel.
            assertEquals(screen.getSimpleName(), View.VISIBLE, a.findViewById(R.id.rlayout_network).getVisibility());
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, the refresh button hides the panel at once and the list loads
        // its two orders.
        tap(orders.findViewById(R.id.btn_refresh));
        assertEquals(View.GONE, orders.findViewById(R.id.rlayout_network).getVisibility());
        ListView list = orders.findViewById(R.id.listView);
        waitFor(() -> count(list) == 2);
    }
}
