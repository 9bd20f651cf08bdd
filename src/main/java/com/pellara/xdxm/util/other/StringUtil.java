/*
 * Holds two unrelated helpers: one strips spaces from a string, the other reports the type of the
 * connected network.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 字符串与网络类型工具
 */
public class StringUtil {

	/**
	 * 去掉字符串中的所有空格，如 "[a1, b3]" 变为 "[a1,b3]"
	 */
	public static String splitSpace(String str) {
		// Only the plain space character is removed; tabs and line breaks stay.
		return str.replace(" ", "");
	}

	/**
	 * 当前连接的网络类型：ConnectivityManager.TYPE_WIFI (1)、TYPE_MOBILE (0)...，无网络时为 -1
	 */
	@SuppressWarnings("deprecation")
	public static int getConnectedType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like having no active network, so the result is
		// -1.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return info.getType();
		}
		return -1;
	}

}
