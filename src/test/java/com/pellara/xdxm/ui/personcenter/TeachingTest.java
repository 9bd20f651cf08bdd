/*
 * Drives the teaching center screens under Robolectric: most tests sign in, build
 * TeachingActivity, wait for its list to fill from the server, then follow each started intent
 * into the reply, plan or summary screen. The first tab shows feedback through TeachingAdapter,
 * and tapping layout_no_major switches to the lesson tab and TeachingTwoAdapter. Helpers take the
 * next started intent, unwrap the list's header and footer adapter, and fill and submit the text
 * field the forms share. Assertions read back both the views and the signed-in teacher record the
 * server writes to, and reloads are polled with waitFor because every load is asynchronous.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.adapter.TeachingAdapter;
import com.pellara.xdxm.adapter.TeachingTwoAdapter;
import com.pellara.xdxm.bean.home.TeachingResp;
import com.pellara.xdxm.view.AutoListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching center: parents' feedback and the teacher's replies, lesson plans and summaries. */
public class TeachingTest extends StandInTest {



    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started intent
     * can be taken once. If nothing was started, intent is null and getComponent throws. The
     * intent is returned so the caller can build the target screen with its extras.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The adapter the list shows (AutoListView wraps it with its header and footer). */
    private static ListAdapter shown(AutoListView list) {
        // The unwrapped adapter lets the instanceof checks tell the two tabs apart and lets
        // getCount include only data rows; an adapter that is not wrapped is returned as it is.
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }


    /**
     * The reply, plan and summary forms all use et_personal and btn_regist, so this one helper
     * serves each of them.
     */
    private static void typeAndSend(Activity form, String text) {
        ((EditText) form.findViewById(R.id.et_personal)).setText(text);
        tap(form.findViewById(R.id.btn_regist));
    }

    @Test
    public void feedbackIsAnsweredThenShowsItsDetails() {
        // t is the signed-in teacher's record on the server; its feedback and lessons lists are
        // what the server answers with and what each submission changes.
        Store.Teacher t = signIn();
        TeachingActivity center = Robolectric.buildActivity(TeachingActivity.class).setup().get();
        AutoListView list = center.findViewById(R.id.listView);
        // The feedback list loads asynchronously, so the blank-page and count checks run only once
        // the feedback adapter is in place.
        waitFor(() -> shown(list) instanceof TeachingAdapter);
        assertEquals(View.GONE, center.findViewById(R.id.rlayout_blank).getVisibility());
        assertEquals(2, shown(list).getCount());
        // Position 1 of the wrapped adapter skips the header at 0, so this is the first data row;
        // the later check on t.feedback.get(1) shows that this row is the store's entry at index
        // 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("陈思雨  英语", text(row, R.id.tv_subject));
        assertEquals("2024-05-20 19:00", text(row, R.id.tv_time));
        assertEquals("上课迟到了十分钟，希望注意。", text(row, R.id.tv_comment));
        assertEquals("66分", text(row, R.id.tv_grade));
        assertEquals("-5元", text(row, R.id.tv_grade_two));

        // This record has no teacher reply yet, so the click starts the reply form, which is then
        // built from that started intent.
        list.performItemClick(row, 1, 0);
        TeachingIndividualActivity form = Robolectric.buildActivity(TeachingIndividualActivity.class,
                started(center, TeachingIndividualActivity.class)).setup().get();
        // Text made only of spaces is refused with a toast, so the input must be non-empty after
        // trimming; nothing is sent.
        typeAndSend(form, "  ");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A valid reply is stored on the server, then the form toasts and finishes.
        typeAndSend(form, "下次一定准时，谢谢提醒。");
        waitForToast("反馈成功！");
        assertTrue(form.isFinishing());
        assertEquals("下次一定准时，谢谢提醒。", t.feedback.get(1).fk_laoshi);

        // the list reloads and the answered record now opens its details
        waitFor(() -> !"0".equals(((TeachingResp.Entitis.Rows) list.getItemAtPosition(1)).getFk_remark()));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        TeachingIndividualDetailsActivity details = Robolectric.buildActivity(TeachingIndividualDetailsActivity.class,
                started(center, TeachingIndividualDetailsActivity.class)).setup().get();
        // Each details field adds its label to the parent's text, the total, the reward or penalty
        // and the teacher's reply.
        assertEquals("家长: 上课迟到了十分钟，希望注意。", text(details, R.id.tv_patriarch));
        assertEquals("总分: 66分", text(details, R.id.tv_grade));
        assertEquals("奖惩: -5元", text(details, R.id.tv_money));
        assertEquals("教师: 下次一定准时，谢谢提醒。", text(details, R.id.tv_teacher));
        // The score list fills separately, so the test waits for its adapter; it has three items,
        // and item 1 is teaching method with 24 points.
        android.widget.ListView scores = details.findViewById(R.id.mlistview);
        waitFor(() -> scores.getAdapter() != null);
        assertEquals(3, scores.getAdapter().getCount());
        View score = scores.getAdapter().getView(1, null, scores);
        assertEquals("教学方法", text(score, R.id.tv_name));
        assertEquals("24分", text(score, R.id.tv_grade));

        // its button edits the reply again; a new reply closes the details
        tap(details.findViewById(R.id.btn_regist));
        // The edit form is started by the details screen, not by the center, and is prefilled with
        // the current reply.
        TeachingIndividualActivity edit = Robolectric.buildActivity(TeachingIndividualActivity.class,
                started(details, TeachingIndividualActivity.class)).setup().get();
        EditText reply = edit.findViewById(R.id.et_personal);
        assertEquals("下次一定准时，谢谢提醒。", reply.getText().toString());
        typeAndSend(edit, "已调整时间，保证准时。");
        // The save is asynchronous, so the test polls until the details screen that started the
        // form finishes.
        waitFor(details::isFinishing);
        assertEquals("已调整时间，保证准时。", t.feedback.get(1).fk_laoshi);
    }

    @Test
    public void planIsWrittenThenShownAndEdited() {
        Store.Teacher t = signIn();
        TeachingActivity center = Robolectric.buildActivity(TeachingActivity.class).setup().get();
        AutoListView list = center.findViewById(R.id.listView);
        // The feedback tab must finish loading before the tab switch; otherwise its late answer
        // could replace the lesson adapter the test waits for next.
        waitFor(() -> shown(list) instanceof TeachingAdapter);
        tap(center.findViewById(R.id.layout_no_major));
        waitFor(() -> shown(list) instanceof TeachingTwoAdapter);
        assertEquals(5, shown(list).getCount());
        // the third lesson (order 202) has neither plan nor summary
        View row = list.getAdapter().getView(3, null, list);
        // hei01 marks a missing plan or summary and hong08 marks one that exists, so the text
        // colour is how the test reads each row's state.
        int none = center.getResources().getColor(R.color.hei01);
        int some = center.getResources().getColor(R.color.hong08);
        assertEquals(none, ((TextView) row.findViewById(R.id.tv_jh)).getCurrentTextColor());
        assertEquals(none, ((TextView) row.findViewById(R.id.tv_zj)).getCurrentTextColor());
        // Row 1, the first lesson, already has a summary, so its tv_zj uses the hong08 colour.
        assertEquals(some, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_zj)).getCurrentTextColor());

        // The plan link of a row without a plan opens the plan form, titled 学习计划.
        tap(row.findViewById(R.id.layout_jh));
        TeachingPlanActivity form = Robolectric.buildActivity(TeachingPlanActivity.class,
                started(center, TeachingPlanActivity.class)).setup().get();
        assertEquals("学习计划", text(form, R.id.tv_title));
        // Empty text is refused with a plan-specific toast before anything is sent.
        typeAndSend(form, "");
        assertEquals("请添加计划内容", ShadowToast.getTextOfLatestToast());
        typeAndSend(form, "讲解阅读理解的做题方法。");
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        // substring(1) drops the first character of tv_indent and leaves the numeric id, 202 for
        // this row, which then finds the lesson in t.lessons.
        int id = Integer.parseInt(text(row, R.id.tv_indent).substring(1));
        assertEquals("讲解阅读理解的做题方法。", t.lessons.stream().filter(l -> l.id == id).findFirst().get().plan);

        // the tab reloads; the plan now opens the screen that shows it, whose button edits it
        waitFor(() -> ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_jh)).getCurrentTextColor() == some);
        // Once a plan exists, the same link opens TeachingPlanIndividualActivity to show it, and
        // its button reads 修改计划.
        tap(list.getAdapter().getView(3, null, list).findViewById(R.id.layout_jh));
        TeachingPlanIndividualActivity shows = Robolectric.buildActivity(TeachingPlanIndividualActivity.class,
                started(center, TeachingPlanIndividualActivity.class)).setup().get();
        assertEquals("讲解阅读理解的做题方法。", text(shows, R.id.tv_patriarch));
        TextView edit = shows.findViewById(R.id.btn_regist);
        assertEquals("修改计划", edit.getText().toString());
        tap(edit);
        // The edit form is started from the showing screen and is prefilled with the saved plan.
        TeachingPlanActivity again = Robolectric.buildActivity(TeachingPlanActivity.class,
                started(shows, TeachingPlanActivity.class)).setup().get();
        assertEquals("讲解阅读理解的做题方法。", ((EditText) again.findViewById(R.id.et_personal)).getText().toString());
    }

    @Test
    public void summaryIsShownAndItsEditClosesTheShowingScreen() {
        Store.Teacher t = signIn();
        TeachingActivity center = Robolectric.buildActivity(TeachingActivity.class).setup().get();
        AutoListView list = center.findViewById(R.id.listView);
        waitFor(() -> shown(list) instanceof TeachingAdapter);
        tap(center.findViewById(R.id.layout_no_major));
        waitFor(() -> shown(list) instanceof TeachingTwoAdapter);
        // Row 1 already has a summary, so its summary link opens the showing screen directly,
        // titled 学习总结.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.layout_zj));
        TeachingPlanIndividualActivity shows = Robolectric.buildActivity(TeachingPlanIndividualActivity.class,
                started(center, TeachingPlanIndividualActivity.class)).setup().get();
        assertEquals("学习总结", text(shows, R.id.tv_title));
        assertEquals("学生掌握较好，应用题还需练习。", text(shows, R.id.tv_patriarch));
        assertEquals("修改总结", text(shows, R.id.btn_regist));
        tap(shows.findViewById(R.id.btn_regist));
        // The edit form keeps the summary title and prefill, and empty input gets the summary
        // toast instead of the plan one.
        TeachingPlanActivity form = Robolectric.buildActivity(TeachingPlanActivity.class,
                started(shows, TeachingPlanActivity.class)).setup().get();
        assertEquals("学习总结", text(form, R.id.tv_title));
        assertEquals("学生掌握较好，应用题还需练习。", text(form, R.id.et_personal));
        typeAndSend(form, "");
        assertEquals("请添加总结内容", ShadowToast.getTextOfLatestToast());
        // Saving finishes the showing screen; the plan of lesson 0 stays as before, so a summary
        // save changes only the summary.
        typeAndSend(form, "应用题已能独立完成。");
        waitFor(shows::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("应用题已能独立完成。", t.lessons.get(0).summary);
        assertEquals("复习一元一次方程，讲解应用题。", t.lessons.get(0).plan);
    }

    @Test
    public void overlongTextsAreRefusedAndNotSent() {
        Store.Teacher t = signIn();
        // The reply form is built directly from these extras instead of from a list click: fk_id,
        // an empty current reply and fk_zjid.
        Intent feedback = new Intent().putExtra("fk_id", "302").putExtra("fk_laoshi", "").putExtra("fk_zjid", "P1002");
        TeachingIndividualActivity reply = Robolectric.buildActivity(TeachingIndividualActivity.class, feedback).setup().get();
        // 201 characters is one over the 200 limit, so the form only toasts.
        typeAndSend(reply, "好".repeat(201));
        assertEquals("字数不得多于200字!", ShadowToast.getTextOfLatestToast());

        // The plan form gets ifs and Num_id, the id of lesson 2; 1001 characters is one over its
        // 1000 limit.
        Intent plan = new Intent().putExtra("ifs", "1").putExtra("Num_id", String.valueOf(t.lessons.get(2).id));
        TeachingPlanActivity form = Robolectric.buildActivity(TeachingPlanActivity.class, plan).setup().get();
        typeAndSend(form, "好".repeat(1001));
        assertEquals("字数不得多于1000字!", ShadowToast.getTextOfLatestToast());
        // Idling one second lets any request that had been sent complete, so the checks that
        // follow show that nothing was submitted: neither form finished and both stored texts are
        // still empty.
        idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(reply.isFinishing() || form.isFinishing());
        assertEquals("", t.feedback.get(1).fk_laoshi);
        assertEquals("", t.lessons.get(2).plan);
    }

    @Test
    public void emptyOrRefusedListsShowTheBlankPage() {
        Store.Teacher t = signIn();
        // Clearing the feedback before the center is built makes the first tab load empty, so the
        // blank page shows and the list hides.
        t.feedback.clear();
        TeachingActivity center = Robolectric.buildActivity(TeachingActivity.class).setup().get();
        View blank = center.findViewById(R.id.rlayout_blank);
        AutoListView list = center.findViewById(R.id.listView);
        waitFor(() -> shown(list) instanceof TeachingAdapter);
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The lesson tab still has lessons, so switching to it hides the blank page again.
        tap(center.findViewById(R.id.layout_no_major));
        waitFor(() -> shown(list) instanceof TeachingTwoAdapter);
        assertEquals(View.GONE, blank.getVisibility());

        // a token the server no longer knows: its message, and the blank page
        t.token = "expired";
        // layout_major reloads the feedback tab with the unknown token; the server's message
        // appears as a toast and the blank page returns.
        tap(center.findViewById(R.id.layout_major));
        waitForToast("登录已失效，请重新登录");
        assertEquals(View.VISIBLE, blank.getVisibility());

        // With the token restored but no lessons, the lesson tab toasts 没有计划 and keeps the list
        // hidden.
        t.token = "test-token";
        t.lessons.clear();
        tap(center.findViewById(R.id.layout_no_major));
        waitForToast("没有计划");
        assertEquals(View.GONE, list.getVisibility());
    }
}
