// Stand-in for ShareSDK's PlatformDb: the real SDK is not to be had here; the account data a
// Platform holds after sign-in, read by key ("openid", "nickname").
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }
}
