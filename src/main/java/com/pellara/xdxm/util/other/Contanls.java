/*
 * Holds shared constants: storage paths, preference file and key names, a page size, and integer
 * codes for messages and request results. Classes that implement it, such as CommInterface, use
 * the names unqualified. The path fields are evaluated once, when the interface is first
 * initialized, from the storage root that Environment or EBApplication reports at that moment.
 */
package com.pellara.xdxm.util.other;

import android.os.Environment;

import com.pellara.xdxm.EBApplication;

/**
 * 
 * @Description: app常量类
 * @Package com.pellara.xdxm.util.other
 */
public interface Contanls {
	String APP_ROOT_FILEPATH = "/xdxm";
	/**
	 * Two roots are used here. PATH and the names built on it use Environment's external storage
	 * directory, while DOWN_PATH through OTHER_PAHT use EBApplication.getSDCardPath(), so the two
	 * groups agree only where those calls return the same root.
	 */
	String PATH = Environment.getExternalStorageDirectory().getPath()
			+ APP_ROOT_FILEPATH;
	
	String PIC_PATH =Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera" ;
	
	
	String SELLER_DIR = PATH + "/cache/";
	/**
	 * Resolves to PATH + "/cache/goods/", ending in a slash so a file name can be appended
	 * directly.
	 */
	String GOODS_DIR = SELLER_DIR + "goods/";
	
	String DOWN_PATH = EBApplication.getSDCardPath() + APP_ROOT_FILEPATH+"/down";
	String IMG_PAHT = EBApplication.getSDCardPath() + APP_ROOT_FILEPATH+"/img";
	String VIDOE_PAHT = EBApplication.getSDCardPath() + APP_ROOT_FILEPATH+"/video";
	String VOICE_PAHT = EBApplication.getSDCardPath() + APP_ROOT_FILEPATH+"/voice";
	String OTHER_PAHT = EBApplication.getSDCardPath() + APP_ROOT_FILEPATH+"/ohter";	
	String IMAGE_PATH =PATH+"/image";
	String VIDO_PATH =PATH+"/vido";
	String APK_PATH =PATH+"/apk";
	
	String USERNAME_FILENAME = "username_filename";
	String USERNAME_KEY = "username_key";

	String MESSAGE_PUSH_START_TIME = "message_push_start_time";
	String MESSAGE_PUSH_END_TIME = "message_push_end_time";
	String MESSAGE_PUSH_IS_SET_TIME = "MESSAGE_PUSH_IS_SET_TIME";


	/** 首次登陆APP */
	String FIRST_LOGIN_FILENAME = "first_login_filename";
	String FIRST_LOGIN_KEY = "first_login_key";

	/** 首次启动APP */
	String FIRST_START_APP_FILENAME = "first_start_app_filename";
	String FIRST_START_APP_KEY = "first_start_app_key";

	/** 每页条数 */
	int PAGE_SIZE = 10;

	/**
	 * The codes run from 10086 to 10090; CommInterface.uploadFile sends 10086 as the what of a
	 * successful upload message.
	 */
	int REQUEST_CODE_001 = 10086;

	int REQUEST_CODE_002 = 10087;

	int REQUEST_CODE_003 = 10088;

	int REQUEST_CODE_004 = 10089;

	int REQUEST_CODE_005 = 10090;

	int BROWSER_TYPE_FORRESULT = 0X007;

	int RESULT_TYPE_FILTER = 0X006;

	int UPLOAD_FILE = 0X003;

	/** 上传相机的照片 */
	int UPLOAD_CAMERA_FILE = 0X004;

	int UPLOAD_SDCARD_FILE = 0X005;

	String HTTPS = "https";
	String KEY_STORE_PWD = "KEY_STORE_PASSWORD_PLACEHOLDER";

}
