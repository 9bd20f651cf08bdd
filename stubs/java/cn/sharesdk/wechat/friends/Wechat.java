// Stand-in for ShareSDK's Wechat platform: the real SDK is not to be had here; its name as
// Platform.getName() gives it.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
