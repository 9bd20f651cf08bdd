/*
 * Runs a runtime permission check through one shared instance. chekPermissions keeps the callback
 * and either answers at once or asks the system. The Activity must then forward its own result to
 * onRequestPermissionsResult, which reports to that same callback. Because the callback lives in
 * the singleton, a second check started before the first answer arrives replaces it.
 */
package com.pellara.xdxm.util.other;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授予时直接回调 passPermissons，否则向用户申请，
 * 结果经 Activity.onRequestPermissionsResult 转交 onRequestPermissionsResult
 */
public class PermissionsUtils {

	private static final int REQUEST_CODE = 100;

	private static PermissionsUtils permissionsUtils;

	/**
	 * Set by each chekPermissions call and read when the system's answer is forwarded.
	 */
	private IPermissionsResult mPermissionsResult;

	private PermissionsUtils() {
	}

	public static PermissionsUtils getInstance() {
		if (permissionsUtils == null) {
			permissionsUtils = new PermissionsUtils();
		}
		return permissionsUtils;
	}

	public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
		mPermissionsResult = permissionsResult;
		// Below API 23 permissions are granted at install time, so the callback passes at once.
		if (Build.VERSION.SDK_INT < 23) {
			permissionsResult.passPermissons();
			return;
		}
		// Only permissions not yet granted are requested.
		List<String> needs = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				needs.add(permission);
			}
		}
		if (needs.size() > 0) {
			ActivityCompat.requestPermissions(context, needs.toArray(new String[needs.size()]), REQUEST_CODE);
		} else {
			permissionsResult.passPermissons();
		}
	}

	public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
		// Results with another request code, or arriving before any check, are ignored.
		if (REQUEST_CODE != requestCode || mPermissionsResult == null) {
			return;
		}
		// An empty result, which the system gives when the request is cancelled, counts as
		// refused; one denied permission among several refuses the whole set.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted) {
			mPermissionsResult.passPermissons();
		} else {
			mPermissionsResult.forbitPermissons();
		}
	}

	public interface IPermissionsResult {
		void passPermissons();

		void forbitPermissons();
	}

}
