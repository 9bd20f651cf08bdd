/*
 * Reads the installed version code and name through AppManager, and holds update state: a public
 * static update flag, an update URL returned by getUpdateUrl, and an error-dialog flag set by
 * setUpdateErrorShow.
 */
package com.pellara.xdxm.util.update;

import android.content.Context;

/**
 * 版本更新更细接口
 */
public class VersionUtil {
	
	/**
	 * Static, so one value is shared by all instances and callers.
	 */
	public static boolean update = false;
	
	private String updateUrl = "";
	private boolean updateErrorShow = false;
	
	public static int getCurrentVersion(Context ctx) {
		return AppManager.getVersionCode(ctx);
	}
	
	public static String getCurrentVersionName(Context ctx) {
		return AppManager.getVersionName(ctx);
	}
	
	/**
	 * 更新时，更新失败是否显示提示对话框
	 * @param flag
	 */
	public void setUpdateErrorShow(boolean flag) {
		updateErrorShow = flag;
	}
	
	public String getUpdateUrl() {
		return updateUrl;
	}

}
