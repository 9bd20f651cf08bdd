/*
 * Walks the wallet screens. MoneyActivity shows the balance loaded from the server,
 * WalletDetailsActivity lists entries and reloads on a pull, and a withdrawal goes through a way
 * screen, an account form and an amount form whose result appears in a popup. Helpers check a
 * started intent's target before building it, wait for the balance text, format list rows, and
 * submit an amount while waiting for a new popup. Balance and entries come from the signed-in
 * teacher's wallet list, so tests add to or clear that list and count it after submits.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.view.AutoListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, entries, and withdrawals by Alipay, bank card and WeChat. */
public class WalletTest extends ScreenTest {

    /**
     * A wrong next screen fails here, with both class names, instead of at a later lookup.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null when nothing was started; the refusal checks assert exactly that.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The balance loads asynchronously, so the helper polls until tv_money reads "¥" plus the
     * figure, for example "¥170".
     */
    private static MoneyActivity wallet(String balance) {
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        waitFor(() -> ("¥" + balance).equals(text(money, R.id.tv_money)));
        return money;
    }

    /** Row text of the wallet details list: amount, label, date. */
    private static String row(AutoListView list, int position) {
        // position + 1 skips the header row of the wrapped list; the result reads like "-100元 提现".
        android.view.View v = list.getAdapter().getView(position + 1, null, list);
        return ((TextView) v.findViewById(R.id.tv_money)).getText() + " " + ((TextView) v.findViewById(R.id.tv_label)).getText();
    }


    /** Enters the amount, submits, and waits for the reply's popup. */
    private static String submit(Activity a, String amount) {
        // A popup from an earlier submit may still be the latest one, so the helper waits for a
        // different popup and returns the text of its tv_title.
        type(a, R.id.et_number_money, amount);
        android.widget.PopupWindow before = latestPopup();
        tap(a, R.id.btn_next);
        waitFor(() -> latestPopup() != before);
        return ((TextView) latestPopup().getContentView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndEntriesAndPullReloads() {
        Store.Teacher t = signIn();
        MoneyActivity money = wallet("170");
        tap(money, R.id.btn_look);
        WalletDetailsActivity details = open(WalletDetailsActivity.class, next(money));
        AutoListView list = details.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Three entries plus the list's header and footer rows.
        assertEquals(3 + 2, list.getAdapter().getCount());
        assertEquals("-100元 提现", row(list, 0));
        assertEquals("+120元 订单号:202", row(list, 1));

        // An entry added on the server shows only after a reload; the drag below, from y 10 to
        // 900, is what makes the list reload.
        Store.Entry fee = new Store.Entry();
        fee.amount = "80";
        fee.mark = "课时费";
        fee.order_id = "201";
        fee.oder_date = "2024-05-25 10:00";
        t.wallet.add(fee);
        ListAdapter shown = list.getAdapter();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        // The reload installs a new adapter with four entries plus two extra rows, and the newest
        // entry, added last, is shown first.
        waitFor(() -> list.getAdapter() != shown);
        assertEquals(4 + 2, list.getAdapter().getCount());
        assertEquals("+80元 订单号:201", row(list, 0));
    }

    @Test
    public void emptyWalletRefusesWithdrawal() {
        // With no entries the balance is 0, so withdraw only toasts and starts no screen.
        signIn().wallet.clear();
        MoneyActivity money = wallet("0");
        tap(money, R.id.btn_raise);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(next(money));
    }

    @Test
    public void alipayWithdrawalLowersBalanceAndAddsEntry() {
        Store.Teacher t = signIn();
        MoneyActivity money = wallet("170");
        tap(money, R.id.btn_raise);
        // layout_one opens the Alipay account form, labelled 支付宝账号.
        WithdrawDepositActivity way = open(WithdrawDepositActivity.class, next(money));
        tap(way, R.id.layout_one);
        WithdrawalWayActivity alipay = open(WithdrawalWayActivity.class, next(way));
        assertEquals("支付宝账号", text(alipay, R.id.tv_account));
        type(alipay, R.id.et_username, "张伟");
        type(alipay, R.id.et_account, "zhangwei@example.com");
        tap(alipay, R.id.btn_next);
        WithdrawDepositMoneyActivity amount = open(WithdrawDepositMoneyActivity.class, next(alipay));
        // tv_all fills in the whole balance, 170.
        tap(amount, R.id.tv_all);
        assertEquals("170", text(amount, R.id.et_number_money));

        // Success finishes the way and account screens while the popup shows, and its tv_yes
        // finishes the amount screen; the balance becomes 170 - 100 = 70, and the stored entry is
        // "-100" marked 提现.
        assertEquals("提交成功!", submit(amount, "100"));
        assertTrue(way.isFinishing() && alipay.isFinishing());
        tap(latestPopup().getContentView().findViewById(R.id.tv_yes));
        assertTrue(amount.isFinishing());
        waitFor(() -> "¥70".equals(text(money, R.id.tv_money)));
        Store.Entry last = t.wallet.get(t.wallet.size() - 1);
        assertEquals("-100 提现", last.amount + " " + last.mark);
        tap(money, R.id.btn_look);
        AutoListView list = open(WalletDetailsActivity.class, next(money)).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("-100元 提现", row(list, 0));
    }

    @Test
    public void wechatWithdrawalUsesTheSignedInAccount() {
        Store.Teacher t = signIn();
        MoneyActivity money = wallet("170");
        tap(money, R.id.btn_raise);
        WithdrawDepositActivity way = open(WithdrawDepositActivity.class, next(money));
        // WeChat skips the account form: after an asynchronous step the way screen starts the
        // amount screen with tag "2", and peek waits for it without taking it from the queue.
        tap(way, R.id.layout_wx);
        waitFor(() -> shadowOf(way).peekNextStartedActivity() != null);
        Intent wechat = next(way);
        assertEquals("2", wechat.getStringExtra("tag"));
        WithdrawDepositMoneyActivity amount = open(WithdrawDepositMoneyActivity.class, wechat);
        // The amount screen shows 170 as available; withdrawing 50 leaves 120 and adds a fourth
        // entry.
        assertEquals("170", text(amount, R.id.tv_yes_money));
        assertEquals("提交成功!", submit(amount, "50"));
        waitFor(() -> "¥120".equals(text(money, R.id.tv_money)));
        assertEquals(4, t.wallet.size());
    }

    @Test
    public void bankCardAndAmountChecks() {
        Store.Teacher t = signIn();
        // The bank form is built directly with tag "3" and the balance.
        Intent bank = new Intent().putExtra("tag", "3").putExtra("money", "170");
        WithdrawalWayActivity card = Robolectric.buildActivity(WithdrawalWayActivity.class, bank).setup().get();
        String[] toasts = {"请选择提现银行", "请输入银行卡账户", "请输入银行卡账号"};
        // Each tap shows the toast for the first field still missing and starts nothing; that
        // field is then filled, so the three toasts come in this order.
        for (String toast : toasts) {
            tap(card, R.id.btn_next);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertNull(next(card));
            if (toast.equals(toasts[0])) {
                // Item 3 of the bank list is 建设银行, which is passed on as code "1003".
                pick(card, R.id.layout_bank, 3);
                assertEquals("建设银行", text(card, R.id.tv_bank));
            } else if (toast.equals(toasts[1])) {
                type(card, R.id.et_username, "张伟");
            } else {
                type(card, R.id.et_account, "6217000010001234");
            }
        }
        tap(card, R.id.btn_next);
        Intent filled = next(card);
        assertEquals("1003", filled.getStringExtra("code"));

        WithdrawDepositMoneyActivity amount = open(WithdrawDepositMoneyActivity.class, filled);
        // An empty amount, a fraction and an amount over 10000 are each refused with their own
        // toast.
        String[][] refused = {{"", "请输入提现金额"}, {"1.5", "提现金额不能添加小数！"}, {"10001", "提款金额在0--10000之间"}};
        for (String[] r : refused) {
            type(amount, R.id.et_number_money, r[0]);
            tap(amount, R.id.btn_next);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // 500 is more than the balance: the popup reads 提交失败！, a toast gives the reason, no entry
        // is added and the screen stays open.
        assertEquals("提交失败！", submit(amount, "500"));
        waitForToast("余额不足，无法提现");
        assertEquals(3, t.wallet.size());
        assertFalse(amount.isFinishing());

        // a second try on the same screen shows its own result
        latestPopup().dismiss();
        type(amount, R.id.et_number_money, "100");
        tap(amount, R.id.btn_next);
        // The latest popup is the one the retry opened, so its title must read success and not the
        // earlier failure.
        waitFor(latestPopup()::isShowing);
        assertEquals("提交成功!", text(latestPopup().getContentView(), R.id.tv_title));
    }
}
