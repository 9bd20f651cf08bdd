/*
 * Checks that CommInterface.uploadFile, given a path with no file behind it, leaves message 12580
 * queued on the handler it was built with; the check runs right after the call, with no looper
 * idling.
 */
package com.pellara.xdxm.util.other;

import android.os.Handler;
import android.os.Looper;

import com.pellara.xdxm.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The picture upload tells its handler when it fails. */
public class CommInterfaceTest extends StandInTest {

    @Test
    public void uploadOfAMissingFileReportsFailure() {
        Handler handler = new Handler(Looper.getMainLooper());
        new CommInterface(RuntimeEnvironment.getApplication(), handler).uploadFile("username=2&gsid=",
                "https://203.0.113.10/PellaRaApp/sc.do", "/no/such/picture.jpg", 1, signIn().token);
        assertTrue(handler.hasMessages(12580));
    }
}
