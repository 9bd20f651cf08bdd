/*
 * Reports whether the device has an active, connected network, looking it up through the
 * application context's ConnectivityManager on each call.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测当前是否连接了网络
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False both when no network is active and when the active one is not yet connected.
		return info != null && info.isConnected();
	}

}
