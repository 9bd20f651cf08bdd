/*
 * Checks MessageActivity's list of push records for the signed-in teacher, and the consult screen,
 * ServiceActivity, that its right-hand button opens. Both tests build the activity after signIn()
 * and wait for state filled from the network before asserting: the row count for messages and the
 * txurl field for consult.
 */
package com.pellara.xdxm.ui.personcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.ServiceResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages (push records) and the consult screen they open. */
public class MessageTest extends ListScreenTest {

    @Test
    public void messagesShowPushRecordsAndOpenConsult() {
        Store.Teacher teacher = signIn();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.listView);
        // The signed-in teacher has three push records; the wait ends once all three rows are in
        // the adapter.
        waitFor(() -> count(list) == 3);
        View newest = row(list, 0);
        // Joins row 0's title, time and content with spaces so that one assert checks all three.
        assertEquals("课时费到账 2024-05-21 12:00 订单D202的课时费120元已到账。", text(newest, R.id.tv_system) + " "
                + text(newest, R.id.tv_time) + " " + text(newest, R.id.tv_content));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_dian).getVisibility());
        // Row 0 keeps its dot and row 2 does not; the third record's remarks, "1", is the read
        // mark behind the hidden dot.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_dian).getVisibility());
        assertEquals("1", teacher.messages.get(2).remarks);

        tap(messages.findViewById(R.id.tv_right));
        assertEquals(ServiceActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consultAddsTypedMessagesWithTheTeachersHead() {
        Store.Teacher teacher = signIn();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // txurl is read by reflection; it starts empty and is filled when the teacher's head URL
        // arrives, so messages sent after this carry the head.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(service, "txurl")));
        ListView list = service.findViewById(R.id.listView);
        EditText content = service.findViewById(R.id.et_content);
        tap(service.findViewById(R.id.send_button));
        waitForToast("请输入咨询内容");
        // An empty send only shows the toast and adds nothing to the list.
        assertEquals(0, list.getAdapter().getCount());

        content.setText("请问课时费什么时候结算？");
        tap(service.findViewById(R.id.send_button));
        content.setText("谢谢");
        tap(service.findViewById(R.id.send_button));
        assertEquals(2, list.getAdapter().getCount());
        // Each successful send clears the input.
        assertEquals("", content.getText().toString());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("请问课时费什么时候结算？", text(first, R.id.tv_content_two));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_two).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.layout_one).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.send_time_txt).getVisibility());
        // The first message shows its send time, and the second, sent right after it, hides it.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.send_time_txt).getVisibility());
        assertEquals(teacher.txurl, ((ServiceResp) list.getAdapter().getItem(1)).getHead_two());
    }
}
