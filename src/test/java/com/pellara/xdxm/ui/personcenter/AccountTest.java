/*
 * Drives the account screens under Robolectric against the per-test server from the base class,
 * then checks titles, toasts, saved preferences and the server's Store. Screens are built with
 * Robolectric.buildActivity, filled with type and pressed with tap. Waiting goes through waitFor,
 * waitForToast or settle until a reply has been handled, since replies arrive asynchronously. The
 * next screen is built from the intent the shadow recorded. Helpers find a teacher in the Store by
 * phone, set the agreement flag in preferences, and read the SMS code from the Store as a user
 * would read it from the message.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellara.xdxm.MainActivity;
import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.other.MySharepreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, forgotten and changed password, agreement pages, settings and logout. */
public class AccountTest extends StandInTest {

    /**
     * The registration tests expect this number to be unregistered.
     */
    private static final String NEW_TEL = "13900001111";


    private static String next(Activity a) {
        // Takes the next started activity off the shadow's queue, so each call consumes one
        // intent, and gives null when none is left.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private Store.Teacher teacher(String tel) {
        // Gives null when no teacher has that number, as before registering.
        return store().teachers.stream().filter(t -> t.tel.equals(tel)).findFirst().orElse(null);
    }

    private static void agreed() {
        // Writes the same flag a successful registration leaves, so the login screen skips its
        // agreement popup.
        MySharepreferences.putString(RuntimeEnvironment.getApplication(), "SplashOneActivity", "ifgos", "1");
    }

    /** Asks for a code on a register or password screen and types the one the SMS brought. */
    private void getCode(Activity a, String tel) {
        type(a, R.id.et_phone, tel);
        tap(a.findViewById(R.id.btn_getyzm));
        // The server records the code asynchronously, so the test polls the Store, and settle then
        // lets the screen finish handling the reply.
        waitFor(() -> store().smsCodes.containsKey(tel));
        settle();
        type(a, R.id.et_yzm, store().smsCodes.get(tel));
    }

    private LoginActivity login(String tel, String password) {
        // setup() runs create, start and resume, so the form is live.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.username, tel);
        type(a, R.id.passowrd, password);
        tap(a.findViewById(R.id.login));
        return a;
    }

    @Test
    public void registerWithSmsCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("立即注册", title(a));
        getCode(a, NEW_TEL);
        Button getCode = a.findViewById(R.id.btn_getyzm);
        // Once a code is sent, the button counts down from 60 seconds and stops accepting taps.
        assertEquals("60秒后重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // Advancing the looper clock by one second moves the countdown on by one.
        idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", getCode.getText().toString());
        type(a, R.id.et_password, "abc123");
        ((CheckBox) a.findViewById(R.id.checkBox_one)).setChecked(true);
        tap(a.findViewById(R.id.btn_regist));
        waitFor(a::isFinishing);
        Store.Teacher t = teacher(NEW_TEL);
        // Index 3 of SaveData's array holds the saved token, which must match the one the Store
        // issued.
        assertEquals(t.token, SaveData.getData(a)[3]);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", MySharepreferences.getString(a, "SplashOneActivity", "ifgos"));
        // The server keeps the password as the lowercase hex MD5 that the md5 helper builds.
        assertEquals(md5("abc123"), t.pwd);
    }

    @Test
    public void registerChecksInputAndStandInRefusals() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Button regist = a.findViewById(R.id.btn_regist);
        // Each row is phone, code, password and the expected toast, ordered so that one check
        // fails at a time; the agreement box is still unticked.
        String[][] cases = {
                {"", "", "abc123", "手机号不能为空！"},
                {"1390000111", "", "abc123", "您输入的手机号不正确"},
                {NEW_TEL, "", "abc123", "验证码不能为空！"},
                {NEW_TEL, "1234", "abc12", "密码不能少于6位和大于15位！"},
                {NEW_TEL, "1234", "abc123", "同意用户服务协议即可注册!"},
        };
        for (String[] c : cases) {
            type(a, R.id.et_phone, c[0]);
            type(a, R.id.et_yzm, c[1]);
            type(a, R.id.et_password, c[2]);
            tap(regist);
            // These checks answer without a request, so the toast can be read at once.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        ((CheckBox) a.findViewById(R.id.checkBox_one)).setChecked(true);
        // The code field still holds 1234 from the last row and no code was requested, so the
        // server refuses it.
        tap(regist);
        waitForToast("验证码错误");
        // Registering the seed number with a valid code is refused as a duplicate.
        getCode(a, TEL);
        tap(regist);
        waitForToast("该手机号已注册");
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginSendsTrimmedInputAndOpensMain() {
        agreed();
        // Spaces around and inside the password are dropped, which leaves the seed password.
        LoginActivity a = login(TEL, " 123 456 ");
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals(teacher(TEL).token, SaveData.getData(a)[3]);
        assertEquals(TEL, SaveData.getData(a)[1]);

        // a saved token skips the form
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen finishes during setup because a token is already saved.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void loginRefusals() {
        agreed();
        LoginActivity a = login(TEL, "654321");
        waitForToast("手机号或密码错误");
        assertFalse(a.isFinishing());
        String[][] cases = {{"", "123456", "手机号不能为空！"}, {"1380013800", "123456", "您输入的手机号不正确"},
                {TEL, "12345", "密码不能少于6位和大于15位！"}};
        for (String[] c : cases) {
            type(a, R.id.username, c[0]);
            type(a, R.id.passowrd, c[1]);
            tap(a.findViewById(R.id.login));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No failed attempt stored a token.
        assertEquals("", SaveData.getData(a)[3]);
    }

    @Test
    public void loginWithoutAgreementAsksFirst() {
        LoginActivity a = login(TEL, PASSWORD);
        // Without the agreement flag, the login tap opens a popup instead of sending the request.
        assertTrue(latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.tv_no).performClick();
        // Declining closes the popup; tapping login again reopens it, and accepting stores the
        // flag and carries on with the login.
        assertFalse(latestPopup().isShowing());
        tap(a.findViewById(R.id.login));
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        waitFor(a::isFinishing);
        assertEquals("1", MySharepreferences.getString(a, "SplashOneActivity", "ifgos"));
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forgetr));
        // The link's own intent is reused, so the screen gets whatever extras the login screen put
        // in it.
        Intent forget = shadowOf(login).getNextStartedActivity();
        ForgetrActivity a = Robolectric.buildActivity(ForgetrActivity.class, forget).setup().get();
        assertEquals("忘记密码", title(a));
        getCode(a, TEL);
        waitForToast("验证码已发送");
        type(a, R.id.et_password, "654321");
        tap(a.findViewById(R.id.btn_regist));
        waitFor(a::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        agreed();
        // The old password now fails and the new one opens the app, which shows the reset reached
        // the server.
        LoginActivity old = login(TEL, PASSWORD);
        waitForToast("手机号或密码错误");
        type(old, R.id.passowrd, "654321");
        tap(old.findViewById(R.id.login));
        waitFor(old::isFinishing);
    }

    @Test
    public void passwordResetRefusals() {
        Intent intent = new Intent().putExtra("1", "1");
        ForgetrActivity a = Robolectric.buildActivity(ForgetrActivity.class, intent).setup().get();
        type(a, R.id.et_phone, "13912345678");
        tap(a.findViewById(R.id.btn_getyzm));
        // A code for an unregistered number is refused.
        waitForToast("该手机号未注册");
        type(a, R.id.et_phone, TEL);
        type(a, R.id.et_yzm, "0000000");
        type(a, R.id.et_password, "654321");
        tap(a.findViewById(R.id.btn_regist));
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        // The stored hash is unchanged after both refusals.
        assertEquals(teacher(TEL).pwd, md5(PASSWORD));
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // Each byte gives two lowercase hex digits, and %02x prints a negative byte as its low
            // eight bits, so -1 becomes ff.
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void agreementAndPrivacyPages() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(reg.findViewById(R.id.tv_Service_Agreement));
        Intent agree = shadowOf(reg).getNextStartedActivity();
        ServiceAgreementActivity a = Robolectric.buildActivity(ServiceAgreementActivity.class, agree).setup().get();
        assertEquals("用户协议", title(a));
        TextView text = a.findViewById(R.id.tv_text);
        waitFor(() -> text.getText().length() > 0);
        // The server's text holds literal backslash-n pairs, which the screen shows as CR LF line
        // breaks.
        assertEquals(store().userAgreement.replace("\\n", "\r\n"), text.getText().toString());
        // With the agreement emptied, the next screen built shows its load-failure text.
        store().userAgreement = "";
        ServiceAgreementActivity none = Robolectric.buildActivity(ServiceAgreementActivity.class, agree).setup().get();
        waitFor(() -> "加载失败！".equals(text(none, R.id.tv_text)));

        String[][] pages = {{"隐私权协议", "http://www.appsite.example/ysqxy.html"},
                {"承若说明书", "http://www.appsite.example/clsms.html"}};
        int[] links = {R.id.tv_privacy, R.id.tv_bearing};
        // Both links open WebActivity, and each pass takes its own started intent off the queue.
        for (int i = 0; i < links.length; i++) {
            tap(reg.findViewById(links[i]));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(reg).getNextStartedActivity()).setup().get();
            assertEquals(pages[i][0], title(web));
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void settingsLogOutAndAbout() {
        Store.Teacher t = signIn();
        // MainActivity is built first so the test can check that logout finishes it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("设置", title(set));
        tap(set.findViewById(R.id.layout_set_one));
        Intent change = shadowOf(set).getNextStartedActivity();
        assertEquals("修改密码", title(Robolectric.buildActivity(ForgetrActivity.class, change).setup().get()));
        tap(set.findViewById(R.id.layout_set_two));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("1.0 版", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Logging out clears the token on both sides, finishes both screens and opens the login
        // screen.
        tap(set.findViewById(R.id.btn_out));
        waitFor(set::isFinishing);
        assertTrue(main.isFinishing());
        assertNull(t.token);
        assertEquals("", SaveData.getData(set)[3]);
        assertEquals(LoginActivity.class.getName(), next(set));
        waitForToast("退出成功");
    }
}
