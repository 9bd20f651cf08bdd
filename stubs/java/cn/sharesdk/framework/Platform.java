// Stand-in for ShareSDK's Platform: the real SDK is not to be had here; no sign-in service is
// rebuilt. showUser signs in the one stand-in account this class holds and completes through the
// listener the code sets, on the main thread, with no network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final String STANDIN_USER_ID = "wx_standin_user";
    private static final String STANDIN_USER_NAME = "微信用户";

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.get("openid") != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * There is no client app here to sign in through, so the setting changes nothing.
     */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        db.put("openid", STANDIN_USER_ID);
        db.put("nickname", STANDIN_USER_NAME);
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("openid", STANDIN_USER_ID);
        res.put("nickname", STANDIN_USER_NAME);
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    /**
     * What is shared to a platform, by field name.
     */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setSite(String site) {
            put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }
}
