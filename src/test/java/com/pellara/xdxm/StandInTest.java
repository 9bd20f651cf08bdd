package com.pellara.xdxm;

import android.os.Looper;

import com.pellara.xdxm.util.database.SaveData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in backend for each test on the port that the JVM's proxy
 * setting names (surefire's argLine), and waiting for its answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /** The seed teacher (stubs/server/data/seed.json). */
    protected static final String TEL = "13800138000";
    protected static final String PASSWORD = "123456";

    protected StandInServer server;

    @Before
    public void startStandIn() throws IOException {
        server = StandInServer.start(Integer.getInteger("standin.port", 18080));
    }

    @After
    public void stopStandIn() {
        server.stop();
        // screens of this test stay subscribed otherwise and would answer the next test's events
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        // a picture load of this test still on its way would otherwise take in the next test's load of it
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bumptech.glide.Glide.class, "glide", null);
    }

    protected Store store() {
        return server.store();
    }

    /** The seed teacher, signed in as a login would leave the app: the token in SaveData. */
    protected Store.Teacher signIn() {
        Store.Teacher t = store().teachers.get(0);
        t.token = "test-token";
        SaveData.saveData(RuntimeEnvironment.getApplication(), t.tel, PASSWORD, t.token, "", "", "", "", "", t.tel);
        return t;
    }

    protected static String text(android.view.View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Types the text into the screen's field, as a user does. */
    protected static void type(android.app.Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds; the stand-in answers on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Lets the clock run on by that much, running what falls due on the main looper. */
    protected static void idleFor(java.time.Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The popup window shown last, or null. */
    protected static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A tap as a user makes it, a moment after the last one: the app drops taps that come within
     * 500 ms of the last on the wall clock (Utils.isFastDoubleClick), which a test would otherwise hit.
     */
    protected static void tap(android.view.View view) {
        try {
            java.lang.reflect.Field last = com.pellara.xdxm.util.other.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * Waits until the app's requests are all answered and their replies handled: screens that route
     * replies by the request last sent need it before the next request.
     */
    protected static void settle() {
        Object http = com.pellara.xdxm.bridge.BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) org.robolectric.util.ReflectionHelpers.getField(http, "client")).dispatcher();
        // a reply handled may send the next request (a chain such as teacher info, then statuses)
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
