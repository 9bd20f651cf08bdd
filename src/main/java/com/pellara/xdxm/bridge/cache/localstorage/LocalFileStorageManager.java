/*
 * Bridge whose create and quit hooks do nothing; BridgeFactory registers it so it can be fetched
 * by name like the others.
 */
package com.pellara.xdxm.bridge.cache.localstorage;

import android.content.Context;

import com.pellara.xdxm.bridge.BridgeLifeCycleListener;

/**
 * 本地文件存储管理（缓存目录由EBApplication启动时创建）
 */
public class LocalFileStorageManager implements BridgeLifeCycleListener {

    @Override
    public void initOnApplicationCreate(Context context) {

    }

    @Override
    public void clearOnApplicationQuit() {

    }
}
