/*
 * Formats device OS details for request parameters: the release as "android " plus
 * Build.VERSION.RELEASE, and the API level as a decimal string.
 */
package com.pellara.xdxm.util.other;

import android.os.Build;

public class SystemUtils {

	/**
	 * 
	 * @功能说明 : 获得系统版本
	 * @return
	 */
	public static String getSystemVersion() {
		return "android " + Build.VERSION.RELEASE;
	}

	/**
	 * 
	 * @功能说明 :获得系统版本号
	 * @return
	 */
	public static String getAPIVersion() {
		return Build.VERSION.SDK_INT + "";
	}

}
