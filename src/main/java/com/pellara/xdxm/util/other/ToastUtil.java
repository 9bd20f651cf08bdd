package com.pellara.xdxm.util.other;

import android.content.Context;
import android.widget.Toast;

/**
 * 持有当前显示的Toast：新的提示替换旧的，应用退出时释放
 */
public class ToastUtil {

	private static Toast toast;

	/**
	 * Cancels the toast still showing and shows the new text in its place. Main thread only.
	 */
	public static void show(Context context, String msg, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), msg, duration);
		toast.show();
	}

	/**
	 * 释放Toast
	 */
	public static void destory() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

}
