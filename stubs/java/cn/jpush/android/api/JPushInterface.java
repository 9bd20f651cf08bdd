// Stand-in for JPush's JPushInterface: the real SDK is not to be had here; no push service is
// rebuilt. It lets the app's start, login and logout run: the alias call answers success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * No push service registers this device here, so it has no registration id.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * Answers success (code 0) with the alias and tags it was given, on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
