// Stand-in for JMessage's JMessageClient: the real SDK is not to be had here; no chat service is
// rebuilt. Register and login answer success (code 0) on the main thread, so the app's register
// and login screens go on as they do after a real answer.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setNotificationMode(int mode) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        answer(callback);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        answer(callback);
    }

    public static void logout() {
    }

    private static void answer(final BasicCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success");
            }
        });
    }
}
