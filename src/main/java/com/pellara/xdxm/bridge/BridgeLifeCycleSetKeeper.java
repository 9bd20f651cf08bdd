/*
 * Singleton that passes the application create and quit events on to each bridge that
 * BridgeFactory.register enrolled, in registration order.
 */
package com.pellara.xdxm.bridge;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 统一管理各Bridge的生命周期：应用启动时初始化，退出时清理
 */
public class BridgeLifeCycleSetKeeper implements BridgeLifeCycleListener {

    private static BridgeLifeCycleSetKeeper instance = new BridgeLifeCycleSetKeeper();

    /**
     * LinkedHashSet keeps registration order and ignores a second add of the same instance.
     */
    private Set<BridgeLifeCycleListener> listeners = new LinkedHashSet<BridgeLifeCycleListener>();

    public static BridgeLifeCycleSetKeeper getInstance() {
        return instance;
    }

    public void trustBridgeLifeCycleListener(BridgeLifeCycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void initOnApplicationCreate(Context context) {
        for (BridgeLifeCycleListener listener : listeners) {
            listener.initOnApplicationCreate(context);
        }
    }

    @Override
    public void clearOnApplicationQuit() {
        for (BridgeLifeCycleListener listener : listeners) {
            listener.clearOnApplicationQuit();
        }
        // The set is emptied after the quit calls, so a repeated quit reaches nobody and bridges
        // must be registered again before the next create.
        listeners.clear();
    }
}
