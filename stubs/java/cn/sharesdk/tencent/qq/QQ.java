// Stand-in for ShareSDK's QQ platform: the real SDK is not to be had here; its name as
// Platform.getName() gives it.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
