package com.pellara.xdxm.util.other;

import android.hardware.Camera;
import android.os.Build;

/**
 * 通用工具：防重复点击、相机可用检测、机型判断
 */
public class Utils {

	private static long lastClickTime = 0;

	/**
	 * True when this tap follows the last accepted one within 500 ms, so a double tap acts once.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		if (interval < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 相机能否打开（权限被拒或被占用时返回false）
	 */
	@SuppressWarnings("deprecation")
	public static boolean cameraIsCanUse() {
		boolean canUse = true;
		Camera camera = null;
		try {
			camera = Camera.open();
			camera.setParameters(camera.getParameters());
		} catch (Exception e) {
			canUse = false;
		}
		if (camera != null) {
			camera.release();
		}
		return canUse;
	}

	/**
	 * 是否为小米手机
	 */
	public static boolean isMIUI() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

}
