// Stand-in for JPush's TagAliasCallback: the real SDK is not to be had here; the result of
// JPushInterface.setAliasAndTags (0 is success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
