// Stand-in for ShareSDK's PlatformActionListener: the real SDK is not to be had here; how a
// share or a sign-in on a Platform ends.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
