/*
 * Checks the invite page and its ranking list, both for a signed-in teacher and with no session.
 * The page shows the counts, the reward total as one digit image per digit, and up to three
 * invitations. It also has a "more" link to the full ranking and a share button that offers
 * platforms from the store's share content. The second test trims the store's invitations and
 * share content before building the page, to reach the short cases.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.request.GenericRequest;
import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The invite page: reward total, counts, the first invitations, the ranking and the share. */
public class InviteTest extends StandInTest {

    /** The digit image that a digit view shows once Glide has drawn it. */
    private static int digit(Activity page, int id) throws ReflectiveOperationException {
        ImageView view = page.findViewById(id);
        waitFor(() -> view.getDrawable() != null);
        // Glide keeps its request in the view's tag, and the request's private "model" field holds
        // the drawable id it was asked to load. Reading that id tells the digit without comparing
        // bitmaps.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return (Integer) model.get(view.getTag());
    }

    @Test
    public void invitePageShowsRewardRankingAndShares() throws Exception {
        signIn();
        EventNewActivity page = Robolectric.buildActivity(EventNewActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The page fills its texts after a request, so the wait is on the count line.
        waitFor(() -> !text(root, R.id.tv_people).isEmpty());
        assertEquals("已邀请人数: 4人   |   成为教师人数: 3人", text(root, R.id.tv_people));
        // 50 + 50 + 30 from the passed invitations: three digit images
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_l_three).getVisibility());
        // The fourth digit slot is hidden for a three-digit total.
        assertEquals(View.GONE, page.findViewById(R.id.iv_l_four).getVisibility());
        // A total of 130 reads as the images for 1, 3 and 0.
        assertEquals(R.drawable.yqhy_1, digit(page, R.id.iv_l_one));
        assertEquals(R.drawable.yqhy_3, digit(page, R.id.iv_l_two));
        assertEquals(R.drawable.yqhy_0, digit(page, R.id.iv_l_three));
        assertEquals("赵磊", text(root, R.id.tv_name_one));
        assertEquals("通过", text(root, R.id.tv_audition_one));
        assertEquals("50", text(root, R.id.tv_bonus_one));
        assertEquals("周航", text(root, R.id.tv_name_three));
        assertEquals("未通过", text(root, R.id.tv_audition_three));

        View more = page.findViewById(R.id.tv_more);
        // With more than three invitations, the "more" link shows.
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        EventNewListActivity ranking = Robolectric.buildActivity(EventNewListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = ranking.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter() != null);
        // The ranking lists all four invitations; the last one passed and earned 30.
        assertEquals(4, list.getAdapter().getCount());
        View last = list.getAdapter().getView(3, null, list);
        assertEquals("吴佳", text(last, R.id.tv_name));
        assertEquals("通过", text(last, R.id.tv_audition));
        assertEquals("30", text(last, R.id.tv_bonus));

        tap(page.findViewById(R.id.iv_btn));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the first platform shares and shows the success toast.
        shadowOf(platforms).clickOnItem(0);
        waitForToast("分享成功");
    }

    @Test
    public void fewInvitationsHideTheRestAndAFailedShareSaysWhy() throws Exception {
        Store.Teacher t = signIn();
        // Removes index 3 before index 0, so the first removal does not shift the second index.
        // The second and third invitations remain, and 周航 moves up to row two.
        t.invitations.subList(3, 4).clear();
        t.invitations.subList(0, 1).clear();
        store().share.clear();
        EventNewActivity page = Robolectric.buildActivity(EventNewActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.tv_people).isEmpty());
        assertEquals("周航", text(root, R.id.tv_name_two));
        assertEquals(View.GONE, page.findViewById(R.id.layout_lb_three).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_more).getVisibility());
        // Only the one passed invitation left counts, so 50 gives the digits 5 and 0, and the
        // third slot hides.
        assertEquals(R.drawable.yqhy_5, digit(page, R.id.iv_l_one));
        assertEquals(R.drawable.yqhy_0, digit(page, R.id.iv_l_two));
        assertEquals(View.GONE, page.findViewById(R.id.iv_l_three).getVisibility());

        tap(page.findViewById(R.id.iv_btn));
        // With no share content, the button shows a toast instead of offering platforms.
        waitForToast("暂无分享内容");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signedOutInvitePagesSayWhy() {
        EventNewActivity page = Robolectric.buildActivity(EventNewActivity.class).setup().get();
        // Without sign-in, the page shows the expired-session toast and fills nothing.
        waitForToast("登录已失效，请重新登录");
        assertEquals("", text(page.getWindow().getDecorView(), R.id.tv_people));
        // Cleared so that only the ranking's own toast can pass the second wait.
        ShadowToast.reset();
        EventNewListActivity ranking = Robolectric.buildActivity(EventNewListActivity.class).setup().get();
        waitForToast("登录已失效，请重新登录");
        // The ranking sets no adapter when its request fails.
        assertNull(((ListView) ranking.findViewById(R.id.lv_list)).getAdapter());
    }
}
