/*
 * Bridge lifecycle listener whose create and quit hooks do nothing; its one working method passes
 * text to SecurityUtils and returns that call's result unchanged.
 */
package com.pellara.xdxm.bridge.security;

import android.content.Context;

import com.pellara.xdxm.bridge.BridgeLifeCycleListener;
import com.pellara.xdxm.capabilities.security.SecurityUtils;

public class SecurityManager implements BridgeLifeCycleListener {

    @Override
    public void initOnApplicationCreate(Context context) {

    }

    @Override
    public void clearOnApplicationQuit() {

    }


    /**
     * 返回字符串的32位MD5值
     */
    public String get32MD5Str(String text) {
        return SecurityUtils.get32MD5Str(text);
    }

}
