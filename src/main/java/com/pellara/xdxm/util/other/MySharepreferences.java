/*
 * Stores and reads single string values in a named private SharedPreferences file, which is
 * fetched again on each call.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写SharedPreferences中的字符串
 */
public class MySharepreferences {

	/**
	 * @return 存过的值，没有存过时为 null
	 */
	public static String getString(Context context, String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void putString(Context context, String fileName, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}

}
