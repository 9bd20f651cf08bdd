// Stand-in for OnekeyShare's ShareContentCustomizeCallback: the real SDK is not to be had here;
// lets the code change what is shared once the platform is chosen.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
