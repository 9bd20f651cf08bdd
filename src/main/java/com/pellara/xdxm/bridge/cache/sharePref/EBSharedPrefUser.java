/*
 * Preference store for user data, opened under the given preference name; USER_NAME is the key of
 * the stored user-name entry.
 */
package com.pellara.xdxm.bridge.cache.sharePref;

import android.content.Context;

import com.pellara.xdxm.capabilities.cache.BaseSharedPreference;

/**
 * 用户相关信息持久化
 */
public class EBSharedPrefUser extends BaseSharedPreference {

    public EBSharedPrefUser(Context context, String preferenceName) {
        super(context, preferenceName);
    }
    // 用户名
    public static final String  USER_NAME = "123321";

}
