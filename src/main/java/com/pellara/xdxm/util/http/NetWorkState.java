/*
 * Reports whether a connected network exists. Each instance also passes every connectivity
 * broadcast to its listener. The receiver is registered on the application context, so its life is
 * not tied to the page that created it.
 */
package com.pellara.xdxm.util.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：netIsEnable判断当前是否有网；实例在网络变化时通知监听器
 */
public class NetWorkState {

    private NetWrokisAvailableListener listener;

    public NetWorkState(Context context) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (netIsEnable(context)) {
                    // The listener must be set before the first broadcast arrives; otherwise this
                    // call throws.
                    listener.isAvailable();
                } else {
                    listener.isUnAvailable();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetWrokisAvailableListener(NetWrokisAvailableListener listener) {
        this.listener = listener;
    }

    public static boolean netIsEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
