// Stand-in for JMessage's BasicCallback: the real SDK is not to be had here; the result of a
// JMessageClient call (response code 0 is success).
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
