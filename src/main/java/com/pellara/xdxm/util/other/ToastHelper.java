/*
 * Shows a toast from any thread by handing it to ToastUtil on the main thread.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 弹出提示，可在任意线程调用
 */
public class ToastHelper {

	/**
	 * @param duration Toast.LENGTH_SHORT (0) 或 Toast.LENGTH_LONG (1)
	 */
	public static void showToast(final Context context, final String msg, final int duration) {
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper, so the call returns before it appears.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ToastUtil.show(context, msg, duration);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ToastUtil.show(context, msg, duration);
				}
			});
		}
	}

}
