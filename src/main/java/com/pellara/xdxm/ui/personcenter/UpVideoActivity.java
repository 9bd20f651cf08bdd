/*
 * Runs a screen where the user agrees to a protocol, picks a video from the gallery, registers its
 * metadata with the server and then uploads the file with progress shown in a popup. When the
 * views are set up, isNet posts message 1 to mHandler, which sets tag to 1 and asks
 * GetUpVideoPresenter for the current video; onSuccess then fills the text, cover and play data.
 * After a pick, onActivityResult resolves a file path, reads size, width, height and duration, and
 * posts message 2, which sets tag to 2 and calls IfsUpVideoPresenter. A successful tag 2 response
 * opens the progress popup and starts an Upload thread, which posts the file with xUtils
 * HttpUtils. The shared fields tag, isUploadings, handler and popWindow tie these steps together,
 * and the abandon dialog depends on them.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.GetUpVideoResp;
import com.pellara.xdxm.bean.home.IfsUpVideoResp;
import com.pellara.xdxm.biz.personcenter.GetUpVideoPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.IfsUpVideoPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ConnectionDetector;
import com.pellara.xdxm.util.other.FileSizeUtil;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.GetPathFromUri;
import com.pellara.xdxm.view.TasksCompletedView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传视频
 */
public class UpVideoActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_text,tv_protocol;// 自我介绍
    private CheckBox checkBox_one;
    private Button btn_regist;
    private ImageView iv_delete,iv_voide,iv_play;
    /**
     * Gallery picks are not stored here; the folder only receives a .nomedia marker before the
     * picker opens.
     */
    private String videoPath = Environment.getExternalStorageDirectory().getPath()+"/" + "xdxmjs/video/";// 存放视频的路径
    private String filePath = "";
    /**
     * Request code passed to the gallery picker.
     */
    private static final int PHOTO_ZOOM = 2; // 相册视频
    private static final String VIDEO_UNSPECIFIED = "video/*"; // 类型选择，视频
    /**
     * Equal to RESULT_CANCELED, so onActivityResult uses it to detect a cancelled pick.
     */
    private static final int NONE = 0;// 结果码
    private GetUpVideoPresenter mUserGetUpVideoPresenter;
    private IfsUpVideoPresenter mUserIfsUpVideoPresenter;
    /**
     * Set to 1 or 2 just before each presenter request, so onSuccess can tell which response it is
     * handling.
     */
    private int tag = 0;
    private int continues=0;
    private String vedioId = "";
    /**
     * False while xUtils reports bytes going out; the abandon dialog cancels the request only in
     * that state.
     */
    private boolean isUploadings=true;
    private PopupWindow popWindow;
    private TasksCompletedView loading;// 引用自定义控件，显示上传进度
    /**
     * Byte offset used to resume an upload; this private field is only ever set to 0 in this
     * class, so the whole file is sent.
     */
    private long size=0;//记录上次上传的大小

    private int uploads=0;
    /**
     * Always 0 in this class, so onLoading cancels whenever the connection type check fails.
     */
    private  int ifb=0;
    private HttpHandler handler;
    private String uploadUrl="";//上传的URL地址
    private String mVedioSize = "";//上传的视频大小
    private String mVedioWidth = "";//上传视频的宽
    private String mVedioLength = "";// 上传视频长度
    private String mVedioDuration = "";//视频时长
    private TextView tv_upvoide;
    private Button btn_refresh, btn_refresh_two;// 刷新
    private RelativeLayout rlayout_net;
    private Upload upload;
    private String VideoName = "";
    private String VideoUrl = "";
    private String VideoState = "";
    private int widthScreen;
    private int heightScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs.
        setContentView(R.layout.activity_up_video);
        super.onCreate(savedInstanceState);
        mUserGetUpVideoPresenter = new GetUpVideoPresenter();
        // The inherited presenter field is assigned twice and ends up holding the
        // IfsUpVideoPresenter, while both presenters stay attached and report to onSuccess.
        presenter = mUserGetUpVideoPresenter;
        mUserGetUpVideoPresenter.attachView(this);
        mUserIfsUpVideoPresenter = new IfsUpVideoPresenter();
        presenter = mUserIfsUpVideoPresenter;
        mUserIfsUpVideoPresenter.attachView(this);

    }

    @Override
    public void initViews() {
        // The screen size later becomes the Glide override size for the cover image.
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;
        tv_text = findViewById(R.id.tv_text);
        tv_protocol = findViewById(R.id.tv_protocol);
        btn_regist = findViewById(R.id.btn_regist);
        iv_play = findViewById(R.id.iv_play);
        iv_voide = findViewById(R.id.iv_voide);
        checkBox_one = findViewById(R.id.checkBox_one);
        // The first data fetch starts from here, and only if a network is available.
        isNet();
    }

    /**
     * 无网络
     */
    public boolean isNet() {
        // Views are looked up and listeners attached on every call, including repeat calls from
        // the refresh button.
        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // When offline, the no-network panel is shown and no request is made; when online, message
        // 1 triggers the fetch of the current video.
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;

        } else {
            rlayout_net.setVisibility(View.GONE);
            Message message=new Message();
            message.what=1;
            mHandler.sendMessage(message);
        }
        return true;
    }

    @Override
    public void initListeners() {
        tv_protocol.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        // This listener only logs; the checked state is read later when the upload button is
        // tapped.
        checkBox_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EBLog.i("==","checkBox.isChecked()=="+checkBox_one.isChecked());
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {// 防止按钮快速重复点击
        // A fast repeat click returns before the switch and before the base class sees it.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_regist:
                // The picker opens only after the agreement box is checked.
                if(checkBox_one.isChecked()){
                    // If the folder cannot be created, nothing happens and no message is shown.
                    if (isFolderExists(videoPath)) {
                        // 在存放视频分太里面添加一个.nomedia隐藏文件，使图库不显示视频分享中的视频
                        try {
                            // createNewFile returns false instead of throwing when the marker
                            // already exists, so repeat taps still reach the picker.
                            final File noMedia = new File(videoPath, ".nomedia");
                            noMedia.createNewFile();
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_UNSPECIFIED);
                            // The result comes back to onActivityResult, which acts on the result
                            // code and data only.
                            startActivityForResult(intent, PHOTO_ZOOM);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    showToast("同意协议即可上传视频!");
                }

                break;
            case R.id.iv_play: {// 视频播放
                Intent intent = new Intent(this, OnLinePlayVideoActivity.class);
                // These are empty strings until a tag 1 response has reported an existing video.
                intent.putExtra("VideoName", VideoName);
                intent.putExtra("VideoUrl", VideoUrl);
                intent.putExtra("VideoState", VideoState);
                startActivity(intent);
                break;
            }
            case R.id.tv_protocol:// 上传视频协议
                startActivity(UpVideoServiceActivity.class, null);
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opening Wi-Fi settings can throw if no activity handles the intent, so the
                    // call is wrapped.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_refresh:
                isNet();
                break;

        }
        // Every click that passed the double-click guard is also passed to the base class.
        super.onClick(v);
    }

    // 文件夹是否存在，不存在则创建
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * available() on a fresh FileInputStream gives the file length for local files; a missing file
     * is created empty and 0 is returned.
     */
    private long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
        } else {
            file.createNewFile();// 文件不存在就创建
            EBLog.i("==","获取文件大小不存在!");
        }
        return size;
    }

    /**
     * 从相册选择视频后返回的数据
     */

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues when data came back or the pick was cancelled; a cancel with no data reaches
        // the toast below.
        if (data != null || resultCode == NONE) {// 防止没有返回值是发生崩溃
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                } else {
                    EBLog.i("==","data.getData()=="+data.getData());
                    // Concatenation turns a null Uri into the text "null", which then goes to the
                    // cursor branch and returns there.
                    String alibumUri = data.getData()+"";
                    if(alibumUri.contains(".mp4")){
                        if (Utils.isMIUI()) {//查看手机中是否包含MIUI,包含，则为小米手机
                            EBLog.i("==","data.getData()=="+GetPathFromUri.getPath(this, data.getData()));
                            filePath = GetPathFromUri.getPath(this, data.getData());
                        }else{
                            filePath = alibumUri.substring(alibumUri.indexOf("/") + 2);//截取地址
                            EBLog.i("==","filePath=="+filePath);
                        }
                    }else{
                        Uri uri = data.getData(); // 得到uri，后面就是将uri转化成file的过程。
                        if (uri == null) {
                            return;
                        }
                        // Content URIs are resolved through the DATA column; if no row comes back,
                        // filePath keeps its previous value.
                        Cursor c = getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA },
                            null, null, null);
                        if (c != null && c.moveToFirst()) {
                            filePath = c.getString(0);
                            EBLog.i("==","filePath=="+filePath);
                        }
                    }


                    EBLog.i("==","filePath.length()=="+filePath.length());
                    // The size is read before the empty-path check below.
                    mVedioSize = FileSizeUtil.getFileOrFilesSize(filePath, 3)+"";
                    if(!"".equals(filePath) && filePath != null ) {
                        try {
                            // Paths longer than 100 characters are rejected with a toast, and no
                            // metadata or request follows.
                            if(100 >= filePath.length()){
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(filePath);
                                // prepare() is synchronous, so width, height and duration in
                                // milliseconds can be read right after it.
                                mediaPlayer.prepare();
                                mediaPlayer.getDuration();

                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(filePath);
                                media.getFrameAtTime();
                                mVedioWidth = mediaPlayer.getVideoWidth()+"";
                                // The video height is what gets sent as mVedioLength.
                                mVedioLength = mediaPlayer.getVideoHeight()+"";
                                mVedioDuration = mediaPlayer.getDuration()+"";
                                // Message 2 makes mHandler register this metadata with the server
                                // before any bytes are uploaded.
                                Message message=new Message();
                                message.what=2;
                                mHandler.sendMessage(message);
                            }else{
                                ToastHelper.showToast(this, "上传视频已被加密！请保存到本地相册中再上传！", Toast.LENGTH_SHORT);
                            }
                        }   catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (resultCode == NONE) {
                showToast("你取消视频录制");
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // The title view is inherited from the base activity.
        title.setText("自我简介视频");
    }

    @Override
    public void onError(String msg, String code) {

    }
    @Override
    public void onSuccess(Object object) {
        // Both presenters call this method, so the response type and the current tag must both
        // match.
        if (1 == tag && object instanceof GetUpVideoResp) {
            GetUpVideoResp mResponse = (GetUpVideoResp) object;
            try {
                // The text is set before the success check; an empty row list throws here and is
                // swallowed by the catch below.
                tv_text.setText(mResponse.getEntities().getRows().get(0).getText());
                if ("0".equals(mResponse.getSuccess())) {// 获取数据成功
                    // The server may send the literal text "null"; that or an empty name falls
                    // back to the default cover drawable.
                    if (!"null".equals(mResponse.getEntities().getRows().get(0).getCover_name()) && !"".equals(mResponse.getEntities().getRows().get(0).getCover_name())) {
                        Glide.with(this).load(URLUtil.PIC + mResponse.getEntities().getRows().get(0).getCover_name())
                                .override(widthScreen, heightScreen).error(R.drawable.icon_vedio_default).into(iv_voide);
                    } else {
                        Glide.with(this).load(R.drawable.icon_vedio_default)
                                .override(widthScreen, heightScreen).error(R.drawable.icon_vedio_default).into(iv_voide);
                    }
                    // A stored video name switches the button to re-upload and saves the play
                    // data, while the play button is shown in both branches.
                    if (!"null".equals(mResponse.getEntities().getRows().get(0).getScname()) && !"".equals(mResponse.getEntities().getRows().get(0).getScname())) {
                        btn_regist.setText("重新上传");
                        VideoName = mResponse.getEntities().getRows().get(0).getScname();
                        VideoUrl = mResponse.getEntities().getRows().get(0).getScurl();
                        VideoState = mResponse.getEntities().getRows().get(0).getState();
                        iv_play.setVisibility(View.VISIBLE);
                    }else{
                        btn_regist.setText("上传视频");
                        iv_play.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(mResponse.getMessage());// 获取数据失败
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (2 == tag && object instanceof IfsUpVideoResp) {
            IfsUpVideoResp mResponse = (IfsUpVideoResp) object;
            try {
                if ("0".equals(mResponse.getSuccess())) {// 获取数据成功
                    // The popup is anchored on btn_refresh but centred, so the anchor only
                    // supplies a window token.
                    showPopupWindow(btn_refresh);
                    // The upload runs off the main thread, using the path chosen in
                    // onActivityResult.
                    upload = new Upload(filePath);
                    upload.start();
                } else {
                    showToast(mResponse.getMessage());// 获取数据失败
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void clearEditContent() {

    }
    /**
     * Created on the main thread, so message handling and presenter calls run there even when the
     * Upload thread posts.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1 :
                    try {
                        tag = 1;
                        // The fourth entry of the SaveData array is passed as the request
                        // argument.
                        mUserGetUpVideoPresenter.getData(SaveData.getData(UpVideoActivity.this)[3].toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2 :
                    try {
                        tag = 2;
                        mUserIfsUpVideoPresenter.getData(SaveData.getData(UpVideoActivity.this)[3].toString(),
                                mVedioSize, mVedioWidth, mVedioLength, mVedioDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default :
                    break;
            }

        };
    };
    /**
     * 功能描述：上传视频
     *
     *            path为视频地址
     */
    public class Upload extends Thread {
        String filpath;
        public Upload(String filpath) {
            this.filpath = filpath;
        }
        @Override
        public void run() {
            super.run();
            ConnectionDetector cd = new ConnectionDetector(UpVideoActivity.this);
            // Without any connected network the thread ends after the toast.
            if (!isNetworkAvailable(UpVideoActivity.this)) {
                ToastHelper.showToast(UpVideoActivity.this, "无可用网络", Toast.LENGTH_SHORT);
                return;
            }
            if (cd.isConnectingToInternet()) {// 有网络
               uploadVideo(UpVideoActivity.this, filpath);
            } else {// 无网络
                // When ConnectionDetector reports no internet, the thread refetches the video info
                // instead of uploading.
                mHandler.sendEmptyMessage(1);
            }
        }

    }
    /**
     * These fields feed the remaining-time estimate in onLoading and keep their values between
     * callbacks.
     */
    private long uploadedBytes=0;// 当前上传成功的文件大小
    private long lastUploadedBytes=0;// 初始化的数值
    private long bytesSinceLastUpdate=0;// 初始化的数值
    private long remainingBytes=0;// 初始化的数值
    private int remainingSeconds=0;// 初始化的数值
    private String time="";// 初始化的数值
    
    /**
     * 上传视频 uploadVideo: <br/>
     *
     * @param context
     * @param p 视频地址
     */
    public void uploadVideo(final Context context, String p) {
        uploadUrl = "https://203.0.113.10/PellaRaApp/uploadvideo.do";
        Log.e("==","uploadUrl=="+uploadUrl);

        RequestParams params = new RequestParams();
        File newFile = new File(p);
        // Returns null when the path has no slash, and that null becomes the part's file name.
        String pathname = getFileName(p);
        Log.e("==: ", "pathname=="+pathname);
        try {
            InputStream is = new FileInputStream(newFile);
            // 注意：此段代码存在内存泄露的风险，请谨慎使用。is.skip(size)跳过多少字节
            is.skip(size);
            Log.e("size: ", "size=="+size);
            long filesize = newFile.length();
            Log.e("filesize: ", "filesize=="+filesize);
            // The part length is the file length minus the resume offset, for example 1000 − 0 =
            // 1000 bytes.
            long continueSize = filesize-size;
            // 此为关键步骤，利用重载的方法，addBodyParameter(key/value)实现断点续传
            params.addBodyParameter("file", is, continueSize, pathname);
            params.addBodyParameter("gs_id", SaveData.getData(this)[3].toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils http = new HttpUtils();
        // The cache expiry is given in milliseconds.
        http.configCurrentHttpCacheExpiry(10000);
        // The handle is kept so onLoading and the abandon dialog can cancel this request.
        handler =
            http.send(HttpRequest.HttpMethod.POST, uploadUrl, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    Log.e("onStart===== ", "onStart");
                    uploads=0;
                    btn_regist.setClickable(false);
                    // The progress bar is reset only when no resume offset is set.
                    if(0 >= size){
                        loading.setProgress(0);
                    }
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // StringUtil.getConnectedType must return 1, or the request is cancelled
                    // mid-transfer and the button re-enabled.
                    if(1 != StringUtil.getConnectedType(UpVideoActivity.this) && ifb == 0){
                        handler.cancel();
                        btn_regist.setClickable(true);
                    }else{
                        if (isUploading) {
                            isUploadings = false;
                            Log.e("isUploading==111=== ",
                                "upload: " + (size+current) + "/" + (size+total));
                            
                            // The percentage includes the resume offset: with size 0, current 250
                            // and total 1000, the bar shows 25.
                            loading.setProgress((int)((double)(size+current)/(size+total)*100));
                            Log.e("==", "视频上传进度=="+(int)((double)(size+current)/(size+total)*100));
                            
                            
                            lastUploadedBytes=uploadedBytes;
                            uploadedBytes=current;
                            // The change since the previous callback gives the recent throughput,
                            // for example 600 − 400 = 200 bytes.
                            bytesSinceLastUpdate=uploadedBytes-lastUploadedBytes;
                            remainingBytes=total-current;
                            // Both values must be non-zero before dividing, which avoids division
                            // by zero at the start and end.
                            if(0 != remainingBytes && 0 != bytesSinceLastUpdate){
                                // Remaining bytes divided by the last step: 400 / 200 = 2, which
                                // secToTime formats as "00:02".
                                remainingSeconds=(int)(remainingBytes/bytesSinceLastUpdate);
                                time= secToTime(remainingSeconds);
                                // tv_upvoide exists here because the popup, and therefore initPop,
                                // is set up before the thread starts.
                                tv_upvoide.setVisibility(View.VISIBLE);
                                tv_upvoide.setText("视频上传中");
                            }
                            Log.e("111111111","当前A==="+uploadedBytes+"当前B==="+lastUploadedBytes+"当前C==="+bytesSinceLastUpdate+"当前D==="+remainingBytes+"当前E==="+remainingSeconds);
                            Log.e("22222222","时间==="+time);
                        } else {
                            Log.e("isUploading==222=== ", "reply: " + current + "/" + total);
                        }

                    }

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("onSuccess===== ", "reply: " + responseInfo.result);
                    isUploadings = true;
                    // Both the flag and the offset are reset before the reply is parsed, so a
                    // later attempt starts from byte 0.
                    size = 0;
                    try {
                        String success = new JSONObject(responseInfo.result).getString("success");
                        // A success value of "0" closes the popup and the screen; anything else
                        // leaves the screen open for another try.
                        if (success.equals("0")) {
                            showToast("上传成功");
                            popWindow.dismiss();
                            UpVideoActivity.this.finish();
                        } else {
                            btn_regist.setClickable(true);
                            btn_regist.setText("重新上传");
                            showToast("上传失败");
                            popWindow.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // 重写失败方法
                    Log.e("onFailure===== ",
                            new StringBuilder().append(error.getExceptionCode()).append(":")
                            .append(msg).toString());
                    // Re-enables the button and closes the popup, so the user can pick again.
                    btn_regist.setClickable(true);
                    showToast("上传失败");
                    popWindow.dismiss();
                }
            });
    }
    /**
     * Returns the part after the last slash: "a/b/c.mp4" gives "c.mp4".
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }
    /**
     * Under an hour gives mm:ss, for example 75 gives "01:15"; longer times give hh:mm:ss, for
     * example 3725 gives hour 1, minute 2, second 5, shown as "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative inputs both show "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything beyond 99 hours is capped at "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    /**
     * Pads 0 to 9 with a leading zero; negatives and two-digit or longer values are returned
     * unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
    
    // 查看网络状态
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * The popup is built once and reused, so initPop binds the progress views only on the first
     * call.
     */
    private void showPopupWindow(View v) {
        // 一个自定义的布局，作为显示的内容
        if (popWindow == null) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.pop_up_works, null);
            popWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
            initPop(popupView);
        }
        // The style settings are applied again on every show.
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
    
    public void initPop(View popupView) {
        tv_upvoide = popupView.findViewById(R.id.tv_upvoide);
        iv_delete = popupView.findViewById(R.id.iv_delete);
        loading = popupView.findViewById(R.id.loading);
        // Tapping delete re-enables the upload button before asking whether to give up.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_regist.setClickable(true);
                showDialog();
            }
        });

    }
    
    // 系统默认弹窗
    public void showDialog() {
        // Choosing item 0 cancels the request only while bytes are going out, then closes the
        // popup and the screen; the negative button just closes the dialog.
        dialog = new AlertDialog.Builder(UpVideoActivity.this, android.app.AlertDialog.THEME_HOLO_LIGHT)
            .setTitle("是否放弃上传视频？").setItems(new String[]{"放弃"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if(!isUploadings){
                                handler.cancel();
                            }
                            btn_regist.setClickable(true);
                            popWindow.dismiss();
                            dialog.dismiss();
                            finish();
                            break;

                        default:
                            break;
                    }
                }
            }).setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();
    }
    /**
     * Holds the most recently shown abandon dialog.
     */
    private AlertDialog dialog,dialog1;// 声明一个弹出框
}
