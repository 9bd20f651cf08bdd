/*
 * Forwards info-level messages straight to Android's Log.
 */
package com.pellara.xdxm.capabilities.log;

import android.util.Log;

/**
 * 日志输出
 */
public class EBLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
