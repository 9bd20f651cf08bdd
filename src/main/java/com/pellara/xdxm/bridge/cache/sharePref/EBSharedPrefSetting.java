/*
 * Preference store for app settings that defines the vibration and sound reminder keys; the
 * storage itself comes from BaseSharedPreference under the given name.
 */
package com.pellara.xdxm.bridge.cache.sharePref;

import android.content.Context;

import com.pellara.xdxm.capabilities.cache.BaseSharedPreference;

/**
 * 设置参数持久化
 */
public class EBSharedPrefSetting extends BaseSharedPreference {

    public EBSharedPrefSetting(Context context, String preferenceName) {
        super(context, preferenceName);
    }

    // 震动提醒
    public static final String VIBRATION_REMINDER = "vibration_reminder";
    // 声音提醒
    public static final String SOUND_REMINDER = "sound_reminder";
}
