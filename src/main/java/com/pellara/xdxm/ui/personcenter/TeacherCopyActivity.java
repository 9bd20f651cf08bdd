/*
 * Edits an introduction text of under 500 characters and up to five pictures shown in iv_1 to
 * iv_5, and saves them through TeacherPresenter. On start, if a network is up, handler message 4
 * sends a load request, and onSuccess (with tag 2) stores the returned text and comma-separated
 * picture paths, which message 5 puts on screen. Tapping a free picture slot records it in ifs and
 * opens a camera/album menu that launches CropImage; the cropped file is uploaded with OkHttp and
 * the path the server returns is placed in that slot via message 2. Tapping a filled slot offers
 * to clear it. Saving gathers the filled slot paths and the text and sends them via message 3, and
 * the activity finishes when the server answers success.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeacherResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeacherPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.model.OrganizateResult;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.cache.CropImage;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 教师风采
 */
public class TeacherCopyActivity extends BaseActivity implements IUserFamilyView {

    /**
     * Serves both the initial load and the save; both go through put and answer in the same
     * onSuccess, so the tag field tells which request a response belongs to.
     */
    private TeacherPresenter mUserTeacherPresenter;
    private EditText et_personal;
    protected DialogView dialogView;

    private String codeString = "";
    private LinearLayout layout_entirety;
    private TextView tv_right;
    /**
     * Static, so it is shared by every instance of this activity; isFastDoubleClick updates it
     * only on accepted clicks, so a burst of quick taps keeps being refused until 500 ms pass
     * after the last accepted one.
     */
    private static long lastClickTime;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private ImageView iv_5;
    private String coverId = "";
    public ArrayList<String> imageUrlList = new ArrayList<String>();
    public ArrayList<String> imagePathList = new ArrayList<String>();
    /**
     * Server-side paths for the five picture slots, matching iv_1 to iv_5; an empty string marks a
     * free slot, which decides whether tapping it offers camera/album or removal, and getifs skips
     * it when saving.
     */
    private String imagePath1 = "";
    private String imagePath2 = "";
    private String imagePath3 = "";
    private String imagePath4 = "";
    private String imagePath5 = "";

    private PopupWindow popupWindow;
    private PopupWindow popupWindowPhone;
    private RelativeLayout rlayout_net;
    private ArrayList<OrganizateResult.Entitis.Rows.Cover> list_cover = new ArrayList<OrganizateResult.Entitis.Rows.Cover>();
    private String resourceIds = "";
    private int counts = 1;
    private int upPicA = 1;
    private int upPicB = 1;
    private String personal = "";
    private Button btn_refresh;
    private Button btn_refresh_two;
    /**
     * Local path of the last cropped image returned by CropImage; handler message 1 uploads the
     * file at this path.
     */
    private String image_urls = "";
    private View view;
    private TextView tv_yes;
    private TextView tv_no;
    private TextView tv_photograph;
    private TextView tv_photo_album;
    private ImageView iv_out;
    /**
     * Screen size in pixels, used to make both popups cover the whole screen.
     */
    private int heightScreen;
    private int widthScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs, so any view lookup done during the
        // base class's onCreate finds the inflated layout.
        setContentView(R.layout.activity_teacher_copy);
        super.onCreate(savedInstanceState);
        // The same presenter is stored in the inherited presenter field and in
        // mUserTeacherPresenter; attaching this activity as its view routes the presenter's
        // onSuccess and onError calls here.
        presenter = mUserTeacherPresenter = new TeacherPresenter();
        mUserTeacherPresenter.attachView(this);

    }

    @Override
    public void initViews() {
        heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;
        et_personal = findViewById(R.id.et_personal);
        dialogView = new DialogView(TeacherCopyActivity.this);
        layout_entirety = findViewById(R.id.layout_entirety);
        tv_right = findViewById(R.id.tv_right);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        iv_5 = findViewById(R.id.iv_5);
        // Caching the views and screen size must come first, because isNet may start the load
        // whose result later fills these views.
        isNet();
    }

    /**
     * Also wires the two refresh buttons. With no network it shows the rlayout_network panel and a
     * toast and returns false; otherwise it hides the panel and posts handler message 4, which
     * asks the server for the stored text and pictures. btn_refresh calls it again, so the load
     * can be retried after reconnecting.
     */
    public boolean isNet() {

        rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(TeacherCopyActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);
            return true;
        }

    }

    @Override
    public void initListeners() {

        // All clicks, including the five picture slots, go to onClick below.
        layout_entirety.setOnClickListener(this);

        tv_right.setOnClickListener(this);

        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }


    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    private void getdatas() {
        // Reads the introduction text, trimmed and passed through StringUtil.splitSpace, into
        // personal, which the save in handler message 3 sends.
        personal = StringUtil.splitSpace(et_personal.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        // Utils.isFastDoubleClick first drops rapid repeat taps; then, without network, only back
        // and the two refresh buttons are handled and every other tap just shows the no-network
        // toast.
        if (!Utils.isFastDoubleClick()) {
            if (NetWorkState.netIsEnable(this) || R.id.ll_back == v.getId()
                    || R.id.btn_refresh == v.getId() || R.id.btn_refresh_two == v.getId()) {
                // Most branches hide the soft keyboard before acting; imm is checked because
                // getSystemService may return null.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (v.getId()) {
                    case R.id.ll_back:
                        this.finish();
                        break;
                    case R.id.tv_right:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // A second network check using isNetworkAvailable runs before the save, so
                        // a save is refused unless some network reports CONNECTED.
                        if (!isNetworkAvailable(this)) {
                            ToastHelper.showToast(TeacherCopyActivity.this, "无法连接到服务器,请检查网络", Toast.LENGTH_LONG);
                            return;
                        } else {
                            getdatas();
                            // Text of 500 characters or more is refused: a 499-character text
                            // passes, a 500-character one shows the limit toast.
                            if (500 <= personal.length()) {
                                showToast("字数不得多于500字!");
                                return;
                            }

                            // A separate 500 ms guard based on the static lastClickTime refuses a
                            // save started within 500 ms of the last accepted one.
                            if (isFastDoubleClick()) {
                                showToast("点太快了,还没反应过来！");
                                return;
                            }

                            getData();
                        }
                        break;
                    case R.id.layout_entirety:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        break;
                    case R.id.iv_1:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // ifs records which slot the pending action targets; the upload result in
                        // handler message 2 and the removal confirmation both read it. A free slot
                        // opens the camera/album menu, a filled one asks to remove the picture.
                        ifs = 1;
                        if ("".equals(imagePath1)) {
                            showWindowPhone(v);
                        } else {
                            showWindow(v, 1, iv_1);
                        }
                        break;
                    case R.id.iv_2:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        ifs = 2;
                        if ("".equals(imagePath2)) {
                            showWindowPhone(v);
                        } else {
                            showWindow(v, 2, iv_2);
                        }
                        break;
                    case R.id.iv_3:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        ifs = 3;
                        if ("".equals(imagePath3)) {
                            showWindowPhone(v);
                        } else {
                            showWindow(v, 3, iv_3);
                        }
                        break;
                    case R.id.iv_4:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        ifs = 4;
                        if ("".equals(imagePath4)) {
                            showWindowPhone(v);
                        } else {
                            showWindow(v, 4, iv_4);
                        }
                        break;
                    case R.id.iv_5:
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        ifs = 5;
                        if ("".equals(imagePath5)) {
                            showWindowPhone(v);
                        } else {
                            showWindow(v, 5, iv_5);
                        }
                        break;
                    case R.id.btn_refresh_two:
                        // Opens the system Wi-Fi settings; the exception is caught so a device
                        // without a matching settings screen does not crash the activity.
                        try {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.btn_refresh:
                        isNet();
                        break;
                    default:
                        break;
                }
                // Runs for every tap that passed both guards, after this class's own handling.
                super.onClick(v);
            } else {
                ToastHelper.showToast(TeacherCopyActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();

        // Sets the shared header's title and labels its right-hand action as save.
        title.setText("教师风采");
        right.setText("保存");

    }

    // 获取数据
    public void getData() {
        // Disables the save button first so it cannot start a second save; it is enabled again
        // here when there is no network, in onError, or when the save response is not a success.
        tv_right.setClickable(false);
        if (!isNetworkAvailable(this)) {
            tv_right.setClickable(true);
            showToast("无法连接到服务器,请检查网络");
        } else {
            try {
                // getifs must run before message 3 is posted so imageUrlList holds the current
                // slots when the save is sent.
                getifs();
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                showToast(e.getMessage());
            }
        }
    }

    private void getifs() {
        // Rebuilds imageUrlList from scratch with the non-empty slot paths in slot order, so gaps
        // close up: with only slots 2 and 4 filled the list is [p2, p4].
        imageUrlList.clear();
        if (!"".equals(imagePath1)) {
            imageUrlList.add(imagePath1);
        }
        if (!"".equals(imagePath2)) {
            imageUrlList.add(imagePath2);
        }
        if (!"".equals(imagePath3)) {
            imageUrlList.add(imagePath3);
        }
        if (!"".equals(imagePath4)) {
            imageUrlList.add(imagePath4);
        }
        if (!"".equals(imagePath5)) {
            imageUrlList.add(imagePath5);
        }
        EBLog.i("==", "imageUrlList==" + imageUrlList.toString());
    }

    @Override
    public void onError(String errorMsg, String code) {
        // Any failed request, load or save, shows the message and unlocks the save button.
        showToast(errorMsg);
        tv_right.setClickable(true);
    }

    /**
     * Which request the next onSuccess answers: 1 is the save (set in message 3), 2 is the initial
     * load (set in message 4). It is set just before each put, so a response is read as belonging
     * to whichever request started last.
     */
    private int tag = 0;
    /**
     * Slot 1 to 5 last tapped; 0 until a slot is tapped, in which case message 2 fills no slot.
     */
    private int ifs = 0;

    @Override
    public void onSuccess(Object response) {
        // For the save, a success string of "0" shows the saved toast and closes the activity; any
        // other value shows the server message and unlocks the save button.
        if (1 == tag) {
            if (response instanceof TeacherResp) {
                TeacherResp teacherResponse = (TeacherResp) response;
                if ("0".equals(teacherResponse.getSuccess())) {
                    EBLog.i("==", "==" + teacherResponse.getEntities().getRows().toString());
                    showToast("保存成功");
                    this.finish();
                } else {
                    showToast(teacherResponse.getMessage());
                    tv_right.setClickable(true);
                }
            }
        } else if (2 == tag) {
            if (response instanceof TeacherResp) {
                TeacherResp teacherResponse = (TeacherResp) response;
                if ("0".equals(teacherResponse.getSuccess())) {
                    // Reads only the first row, so the response must carry at least one row.
                    // fc_matk is later shown as the text and fc_name split into picture paths;
                    // total is kept to choose the last argument of the next save. Handler message
                    // 5 then fills the screen.
                    fc_matk = teacherResponse.getEntities().getRows().get(0).getFc_matk();
                    fc_name = StringUtil.splitSpace(teacherResponse.getEntities().getRows().get(0).getFc_name().trim());
                    EBLog.i("==", "==" + teacherResponse.getEntities().getTotal());
                    total = teacherResponse.getEntities().getTotal();
                    EBLog.i("==", "total=2=" + total);
                    Message message = new Message();
                    message.what = 5;
                    mHandler.sendMessage(message);

                } else {
                    showToast(teacherResponse.getMessage());
                }
            }

        }
    }

    @Override
    public void clearEditContent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Created during construction on the main thread, so its messages are handled there; the
     * OkHttp upload callback runs on a background thread and posts here instead of touching views.
     * 1 uploads image_urls, 2 puts the uploaded path into the slot named by ifs, 3 saves, 4 loads,
     * 5 shows loaded data.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Sends the fourth value stored by SaveData as gsid and the fixed username
                        // "5"; any exception is printed and nothing is uploaded.
                        sendMultipart(SaveData.getData(TeacherCopyActivity.this)[3], "5", image_urls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The slot is read from ifs when the message is handled, not when the upload
                    // began, so tapping another slot meanwhile sends the picture there. The stored
                    // path is the raw response body, shown by prefixing URLUtil.PIC at 200×200,
                    // with the add-picture drawable on error.
                    if (1 == ifs) {
                        imagePath1 = pathString;
                        Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + pathString).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_1);
                    } else if (2 == ifs) {
                        imagePath2 = pathString;
                        Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + pathString).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_2);
                    } else if (3 == ifs) {
                        imagePath3 = pathString;
                        Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + pathString).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_3);
                    } else if (4 == ifs) {
                        imagePath4 = pathString;
                        Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + pathString).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_4);
                    } else if (5 == ifs) {
                        imagePath5 = pathString;
                        Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + pathString).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_5);
                    }
                    break;
                case 3:
                    try {
                        tag = 1;
                        EBLog.i("==", "total==" + total);
                        // imageUrlList.toString() gives the ArrayList form, e.g. "[a.jpg, b.jpg]",
                        // and an empty list is sent as "" instead of "[]". The fourth argument is
                        // "1" when the load reported total "0" and "0" otherwise; if no load has
                        // succeeded, total is still "" and "0" is sent.
                        if ("0".equals(total)) {
                            if (imageUrlList.size() == 0) {
                                mUserTeacherPresenter.put(SaveData.getData(TeacherCopyActivity.this)[3], "", personal, "1");
                            } else {
                                mUserTeacherPresenter.put(SaveData.getData(TeacherCopyActivity.this)[3], imageUrlList.toString(), personal, "1");
                            }
                        } else {
                            if (imageUrlList.size() == 0) {
                                mUserTeacherPresenter.put(SaveData.getData(TeacherCopyActivity.this)[3], "", personal, "0");
                            } else {
                                mUserTeacherPresenter.put(SaveData.getData(TeacherCopyActivity.this)[3], imageUrlList.toString(), personal, "0");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {

                        tag = 2;
                        // Empty image, text and flag arguments make this the load request; the
                        // reply arrives in onSuccess with tag 2.
                        mUserTeacherPresenter.put(SaveData.getData(TeacherCopyActivity.this)[3], "", "", "");

                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                    break;
                case 5:
                    try {
                    	// An empty fc_matk leaves whatever is already in the field.
                    	if(!"".equals(fc_matk)) {
                    		et_personal.setText(fc_matk);
                    	}
                        EBLog.i("==", "fc_name_1==" + fc_name);
                        EBLog.i("==", "fc_matk==" + fc_matk);
                        if(!"".equals(fc_name)) {
	                        // Paths are split on commas and only the first five fill slots 1 to 5:
	                        // "a.jpg,b.jpg" fills iv_1 and iv_2 and leaves the rest as they were,
	                        // while a value without a comma goes to slot 1 alone.
	                        if (fc_name.contains(",")) {
	                            String[] sourceStrArray = fc_name.split(",");
	                            for (int i = 0; i < sourceStrArray.length; i++) {
	                                if (i == 0) {
	                                    imagePath1 = sourceStrArray[i];
	                                    Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + sourceStrArray[i]).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_1);
	                                } else if (1 == i) {
	                                    imagePath2 = sourceStrArray[i];
	                                    Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + sourceStrArray[i]).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_2);
	                                } else if (2 == i) {
	                                    imagePath3 = sourceStrArray[i];
	                                    Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + sourceStrArray[i]).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_3);
	                                } else if (3 == i) {
	                                    imagePath4 = sourceStrArray[i];
	                                    Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + sourceStrArray[i]).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_4);
	                                } else if (4 == i) {
	                                    imagePath5 = sourceStrArray[i];
	                                    Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + sourceStrArray[i]).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_5);
	                                }
	                            }
	                        } else {
	                            imagePath1 = fc_name;
	                            Glide.with(TeacherCopyActivity.this).load(URLUtil.PIC + fc_name).override(200, 200).error(R.drawable.jsfc_add_pic).into(iv_1);
	                        }
                        }
                    } catch (Exception e) {
                        EBLog.i("==", e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Body of the last upload response, written on the OkHttp thread and read by handler message
     * 2.
     */
    private String pathString = "";

    /**
     * Content type sent for the image part, whatever the file's actual format.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

    // 拍照
    private static final int TAKE_PICTURE = 153;

    public void photo() {

        // 调用系统的拍照功能
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            path = "";
            return path;
        }
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 菜单窗口，相机/相册
    private void showWindowPhone(View parent) {
        // The popup and its views are built once and reused; the click listeners are set again on
        // every show, replacing the previous ones.
        if (popupWindowPhone == null) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pop_lisi_phone, null);
            tv_photograph = view.findViewById(R.id.tv_photograph);
            tv_photo_album = view.findViewById(R.id.tv_photo_album);
            iv_out = view.findViewById(R.id.iv_out);
            tv_photograph.setVisibility(View.VISIBLE);
            iv_out.setVisibility(View.VISIBLE);
            tv_photo_album.setText("相册");

            // 创建一个PopuWidow对象
            popupWindowPhone = new PopupWindow(view, widthScreen, heightScreen);

        }
        EBLog.i("11111", "2222222222222222");
        // 使其获取焦点
        popupWindowPhone.setFocusable(true);
        // 设置PopupWindow可触摸的view以外的地方
        popupWindowPhone.setOutsideTouchable(true);
        // 点击外部关闭。该设置需要setBackgroundDrawable,我这里设置为了一个空的
        popupWindowPhone.setBackgroundDrawable(new BitmapDrawable());
        // 显示窗口
        popupWindowPhone.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Both options open CropImage with requestCode 1, a 1:1 aspect and 500×500 output,
        // differing only in type (2 for the camera, 1 for the album); the cropped result comes
        // back through onActivityResult and each choice also closes the menu.
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherCopyActivity.this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("type", 2);// 相机拍照
                startActivityForResult(intent, 1);
                if (popupWindowPhone != null) {
                    popupWindowPhone.dismiss();
                }
            }
        });
        tv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherCopyActivity.this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                if (popupWindowPhone != null) {
                    popupWindowPhone.dismiss();
                }
            }
        });
        iv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowPhone != null) {
                    popupWindowPhone.dismiss();
                }
            }
        });
    }

    /**
     * Confirmation popup for removing the picture in slot ifss. Like the menu it is created once,
     * and each show rebinds tv_yes with the current slot and ImageView, so the captured values
     * belong to the latest tap.
     */
    private void showWindow(View parent, int ifss, ImageView imageView) {
        if (popupWindow == null) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pop_lisi_out, null);

            tv_yes = view.findViewById(R.id.tv_yes);
            tv_no = view.findViewById(R.id.tv_no);

            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(view, widthScreen, heightScreen);

        }
        EBLog.i("11111", "2222222222222222");
        // 使其获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow可触摸的view以外的地方
        popupWindow.setOutsideTouchable(true);
        // 点击外部关闭。该设置需要setBackgroundDrawable,我这里设置为了一个空的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示窗口
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only if the slot this popup was shown for is still the selected
                // one; otherwise the popup stays open.
                if (ifss == ifs) {
                    getCloss(ifs, imageView);
                }

            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Clears the slot's path so the next save omits it and the next tap offers camera/album again,
     * then loads an empty model so Glide shows the jsfc_add_pic error drawable. An index outside 1
     * to 5 clears no path but still resets the image and closes the popup.
     */
    public void getCloss(int index, ImageView imageView) {
        if (1 == index) {
            imagePath1 = "";
        } else if (2 == index) {
            imagePath2 = "";
        } else if (3 == index) {
            imagePath3 = "";
        } else if (4 == index) {
            imagePath4 = "";
        } else if (5 == index) {
            imagePath5 = "";
        }
        Glide.with(TeacherCopyActivity.this).load("").thumbnail(0.1f).error(R.drawable.jsfc_add_pic).into(imageView);
        popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only requestCode 1 (CropImage) is handled; a result counts only when data is
                // present and carries result=true, so a cancelled crop with null data is ignored.
                Boolean have_image = data != null && data.getBooleanExtra("result", false);
                if (have_image) {
                    String image_path = data.getStringExtra("image_path");
                    EBLog.i("==", "image_path==" + image_path);
                    // The local file path is kept in image_urls and uploaded through handler
                    // message 1.
                    image_urls = image_path;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
                break;


            default:
                break;
        }


    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED; a missing
        // ConnectivityManager, a null or empty list, or no connected entry gives false.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    // 防重复提交
    public static boolean isFastDoubleClick() {
        // Example: an accepted click at 1000 ms stores 1000; a click at 1300 ms (difference 300)
        // is refused and leaves 1000 stored; a click at 1600 ms (difference 600) is accepted and
        // stores 1600.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // timeD must be positive, so a clock that moved backwards, or two clicks in the same
        // millisecond, does not count as a double click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void sendMultipart(String gsid, String username, String files) {

        // Max是10M
        File sdcache = getExternalCacheDir();
        // Response cache of 10 × 1024 × 1024 bytes in the app's external cache directory.
        int cacheSize = 10 * 1024 * 1024;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()

                .connectTimeout(15, TimeUnit.SECONDS)

                .writeTimeout(20, TimeUnit.SECONDS)

                .readTimeout(20, TimeUnit.SECONDS)

                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize));
        // Backslashes become slashes before splitting, so "/storage/x/a.jpg" splits into "",
        // "storage", "x", "a.jpg" and the name is "a.jpg"; a bare "a.jpg" gives one piece and an
        // empty file name.
        String[] temp = files.replaceAll("\\\\", "/").split("/");
        String fileName = "";
        if (temp.length > 1) {
            fileName = temp[temp.length - 1];
        }

        EBLog.i("==", "fileName==" + fileName);

        EBLog.i("==", "22222222222222222222");

        OkHttpClient mOkHttpClient = builder.build();

        // Form fields gsid and username come first, then the image part, whose body is the file at
        // files, read when the request is written.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("gsid", gsid)
                .addFormDataPart("username",
                        username)
                .addFormDataPart("image", fileName,
                        RequestBody.create(MEDIA_TYPE_PNG, new File(files)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(URLUtil.User_Upload_Pic)
                .post(requestBody).build();
        // enqueue runs the call and both callbacks on OkHttp's background threads, so onResponse
        // hands the result to mHandler rather than updating views itself.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EBLog.i("==", "333333333333333333333333333");
                showToast(e + "");
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                EBLog.i("==", "4444444444444444444444");
                // The body text is taken as the picture's server path; body().string() reads the
                // whole body and closes it, so it can be called only once.
                pathString = response.body().string();
                EBLog.i("==", "pathString==" + pathString);
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);

            }
        });

    }

    /**
     * Filled by the load response in onSuccess: picture paths, text and the reported total; each
     * stays "" until a load succeeds.
     */
    private String fc_name = "";
    private String fc_matk = "";
    private String total = "";
}
