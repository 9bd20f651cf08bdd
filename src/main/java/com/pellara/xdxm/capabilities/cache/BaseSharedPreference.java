/*
 * Opens the named SharedPreferences file in private mode once, at construction; subclasses read
 * and write it through the protected field.
 */
package com.pellara.xdxm.capabilities.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences持久化的基类，每个子类对应一个文件
 */
public class BaseSharedPreference {

    protected SharedPreferences sharedPreferences;

    public BaseSharedPreference(Context context, String preferenceName) {
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }
}
