/*
 * Registers the HTTP, security and local file storage managers under fixed keys and enrolls each
 * in BridgeLifeCycleSetKeeper, so their create and quit hooks run from there. The keys are
 * private, so callers repeat the literal string, as BaseActivity does for HTTP.
 */
package com.pellara.xdxm.bridge;

import android.content.Context;

import com.pellara.xdxm.bridge.cache.localstorage.LocalFileStorageManager;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.bridge.security.SecurityManager;

import java.util.HashMap;

/**
 * Bridge工厂：按名称提供网络、安全、本地文件存储等管理类
 */
public class BridgeFactory {

    private static final String HTTP = "com.focustech.electronicbrand.HTTP";
    private static final String SECURITY = "com.focustech.electronicbrand.SECURITY";
    private static final String LOCAL_FILE_STORAGE = "com.focustech.electronicbrand.LOCAL_FILE_STORAGE";

    private static HashMap<String, Object> bridges = new HashMap<String, Object>();

    public static void init(Context context) {
        bridges = new HashMap<String, Object>();
        register(HTTP, new OkHttpManager());
        register(SECURITY, new SecurityManager());
        register(LOCAL_FILE_STORAGE, new LocalFileStorageManager());
    }

    private static void register(String name, BridgeLifeCycleListener bridge) {
        bridges.put(name, bridge);
        BridgeLifeCycleSetKeeper.getInstance().trustBridgeLifeCycleListener(bridge);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBridge(String name) {
        return (T) bridges.get(name);
    }
}
