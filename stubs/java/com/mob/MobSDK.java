// Stand-in for MobSDK: the real SDK is not to be had here; the share and sign-in stand-ins under
// cn.sharesdk need no set-up, so init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
