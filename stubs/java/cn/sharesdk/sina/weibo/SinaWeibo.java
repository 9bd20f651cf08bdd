// Stand-in for ShareSDK's SinaWeibo platform: the real SDK is not to be had here; its name as
// Platform.getName() gives it.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
