/*
 * Hooks a bridge receives when the application is created and when it quits.
 */
package com.pellara.xdxm.bridge;

import android.content.Context;

public interface BridgeLifeCycleListener {

    void initOnApplicationCreate(Context context);

    void clearOnApplicationQuit();
}
