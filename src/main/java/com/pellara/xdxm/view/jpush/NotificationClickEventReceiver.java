/*
 * Keeps the Context passed at construction and does nothing else with it.
 */
package com.pellara.xdxm.view.jpush;

import android.content.Context;

/**
 * 即时通讯通知点击的接收者，应用启动时创建。应用内没有聊天页面，点击通知时无页面可打开。
 */
public class NotificationClickEventReceiver {

    private Context context;

    public NotificationClickEventReceiver(Context context) {
        this.context = context;
    }
}
