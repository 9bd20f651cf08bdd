/*
 * Opens one private SharedPreferences file, named by the caller, into a static field visible to
 * the package, so init has to run before that field is read.
 */
package com.pellara.xdxm.view.jpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 即时通讯（JChat）配置的持久化，应用启动时初始化
 */
public class SharePreferenceManager {

    static SharedPreferences sharedPreferences;

    public static void init(Context context, String name) {
        // Each call replaces the field, so the name given to the last init wins.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
