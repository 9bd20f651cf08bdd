/*
 * Application subclass that, at process start, initialises the push and IM SDKs, the bridge layer,
 * the sharing SDK and the chat preferences. It then caches the display metrics and the current
 * network state in static fields, and creates the cache folders when external storage is mounted.
 * The static fields and helpers (hasSdcard, getNetWorkType, getSDCardPath) let other code read
 * this state without a context. onTerminate releases the bridge and toast state, and the activitys
 * list lets callers register activities and finish them one at a time.
 */
package com.pellara.xdxm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.BridgeLifeCycleSetKeeper;
import com.pellara.xdxm.bridge.cache.localstorage.LocalFileStorageManager;
import com.pellara.xdxm.capabilities.cache.FileUtil;
import com.pellara.xdxm.util.other.Contanls;
import com.pellara.xdxm.util.other.ToastUtil;
import com.pellara.xdxm.view.jpush.NotificationClickEventReceiver;
import com.pellara.xdxm.view.jpush.SharePreferenceManager;
import com.mob.MobSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工程初始化
 *
 */
public class EBApplication extends Application
{

    /**
     * 全局上下文
     */
    public static EBApplication ebApplication = null;  // 全局上下文

    /**
     * 是否有网
     */
    public static boolean netWrokFlag = false;
    /**
     * Holds the type from the active NetworkInfo. This initial value matches none of the cases in
     * getNetWorkType, which returns "其他" until initData finds an available network.
     */
    public static int netWrokType = -65670;

    /**
     * 当前Activity
     */
    public static String currentActivityName = "";

    /**
     * Filled once in initData from the default display, and null before onCreate runs.
     */
    public static DisplayMetrics metrics = null;
    public static int progress = 0;

    public final int REQUESTCODE_TAKE_PHOTO = 4;
    public final int REQUESTCODE_SELECT_PICTURE = 6;
    public final int RESULTCODE_SELECT_PICTURE = 8;
    public final int UPDATE_CHAT_LIST_VIEW = 10;
    public final int REFRESH_GROUP_NAME = 3000;
    public final int REFRESH_GROUP_NUM = 3001;
    public final int ON_GROUP_EVENT = 3004;
    private final String JCHAT_CONFIGS = "JChat_configs";

    /**
     * Activities registered with addActivity; deleteActivity removes one and finishes it.
     */
    public List<Activity> activitys = new ArrayList<Activity>();

    private WindowManager mManager = null;

    private ConnectivityManager connectivityManager;
    private NetworkInfo info;

    /**
     * The android lifecycle method that is called when the application is starting up.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        initData();
    }

    private void initData()
    {
        //极光推送为添加
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //极光推送为添加---End，在Application或Activity类的onCreate()方法中添加初始化代码，主要是初始化JMessageClient。
        JMessageClient.setDebugMode(true);
        JMessageClient.init(this);

        // The static handle becomes non-null only here, so anything reading ebApplication before
        // Application.onCreate sees null.
        ebApplication = EBApplication.this;

        BridgeFactory.init(EBApplication.this);
        BridgeLifeCycleSetKeeper.getInstance().initOnApplicationCreate(this);

        // 获取本地文件存储操作管理类
        LocalFileStorageManager bridge = BridgeFactory
                .getBridge("com.focustech.electronicbrand.LOCAL_FILE_STORAGE");
        MobSDK.init(this,"YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        SharePreferenceManager.init(getApplicationContext(), JCHAT_CONFIGS);
        JMessageClient.setNotificationMode(1);
        NotificationClickEventReceiver mReceiver = new NotificationClickEventReceiver(getApplicationContext());

        // 获取窗体信息
        mManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        // getMetrics writes into the object passed to it, so metrics must be allocated first.
        mManager.getDefaultDisplay().getMetrics(metrics);

        // 初始化网络状况
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isAvailable. The state is sampled only once here, and this class does not update
        // netWrokFlag or netWrokType later.
        info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            netWrokFlag = true;
            netWrokType = info.getType();
            info.getType();
        } else {
            netWrokFlag = false;
        }

        /**
         * 判断手机是否有存储卡
         */
        if (hasSdcard()) {
            // 创建文件管理器下载的文件
            FileUtil.createFile(Contanls.DOWN_PATH);
            // 创建本地图片缓存文件夹
            FileUtil.createFile(Contanls.IMG_PAHT);
            // 创建视频、录音及其他缓存文件夹
            FileUtil.createFile(Contanls.VIDOE_PAHT);
            FileUtil.createFile(Contanls.VOICE_PAHT);
            FileUtil.createFile(Contanls.OTHER_PAHT);

        }

    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        // Releases the bridge lifecycle objects and the shared toast after the framework callback.
        onDestory();
    }

    /**
     * 清理操作
     */
    private void onDestory()
    {

        BridgeLifeCycleSetKeeper.getInstance().clearOnApplicationQuit();
        ToastUtil.destory();

    }

    public void addActivity(Activity activity)
    {
        activitys.add(activity);
    }

    public void deleteActivity(Activity activity)
    {
        // A null activity is ignored. Otherwise it is dropped from the list and finished, even if
        // it was never added.
        if (activity != null) {
            activitys.remove(activity);
            activity.finish();
        }
    }


    /**
     * 判断是否有sdcard
     */
    public static boolean hasSdcard()
    {

        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so a read-only mount returns false and the cache folders are
        // not created in that case.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断网络类型
     */
    public static String getNetWorkType()
    {
        String netType = "其他";

        // Maps the value captured at startup, so TYPE_WIFI gives "Wifi". Any other type, or no
        // captured type, gives "其他".
        switch (netWrokType) {
            case ConnectivityManager.TYPE_WIFI:
                netType = "Wifi";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                netType = "移动网络";
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                netType = "蓝牙";
                break;
        }

        return netType;
    }


    /**
     * 获得SD卡路径
     */
    public static String getSDCardPath()
    {
        if (hasSdcard()) {
            File sdcardDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdcardDir.getPath();
        } else {
            // Callers get null when storage is not mounted and must check for it before building
            // paths.
            return null;
        }

    }

}
