// Stand-in for ShareSDK's QZone platform: the real SDK is not to be had here; its name as
// Platform.getName() gives it.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
