/*
 * Runs the identity-certification screen: it shows the user's stored certification image, lets
 * them pick or shoot a new one through a crop screen, and uploads it as a multipart form. On
 * start, a network check posts message 3, which asks AcquirePresenter for the current image;
 * choosing a picture fills image_urls, and the submit button posts message 1, which uploads it and
 * then posts message 2 to show success and close. The field tag records which request is pending,
 * so onSuccess accepts only the matching response type. mHandler carries each step, including the
 * result from OkHttp's background callback.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.AcquireResp;
import com.pellara.xdxm.bean.home.IdentityCertificationResp;
import com.pellara.xdxm.biz.personcenter.AcquirePresenter;
import com.pellara.xdxm.biz.personcenter.IUserLoginView;
import com.pellara.xdxm.biz.personcenter.IdentityCertificationPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.cache.CropImage;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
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
 * Gets presenter results through the IUserLoginView callbacks onSuccess, onError and the loading
 * hooks.
 */
public class IdentityCertificationActivity extends BaseActivity implements IUserLoginView{
	private Button btn_regist,btn_refresh,btn_refresh_two;
	private OkHttpClient mOkHttpClient;
	private ImageView iv_pic;

	private View view;
	private PopupWindow popupWindowPhone;
	private RelativeLayout rlayout_net;
	private TextView tv_photograph, tv_photo_album;
	private ImageView iv_out;

	/**
	 * Local path of the newly chosen image, set in onActivityResult; an empty value means nothing
	 * has been picked yet.
	 */
	private String image_urls = "";
	private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
	private String pathString = "";
	/**
	 * Server-side image path from the AcquirePresenter reply; non-empty means an image is already
	 * on file.
	 */
	private String image_path = "";
	private int heightScreen,widthScreen;
	/**
	 * Which request is pending: 1 for an upload, 3 for fetching the stored image; onSuccess
	 * ignores responses that do not match.
	 */
	private int tag = 0;
	private IdentityCertificationPresenter mUserIdentityCertificationPresenter;
	private AcquirePresenter mUserAcquirePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_identity);
        super.onCreate(savedInstanceState);
		// The same presenter is stored in the inherited presenter field and in this class's own
		// field; attachView makes the presenter report its results to this activity.
		presenter = mUserAcquirePresenter = new AcquirePresenter();
		mUserAcquirePresenter.attachView(this);
    }

    @Override
    public void initViews() {
		heightScreen =EBApplication.metrics.heightPixels;
		widthScreen=EBApplication.metrics.widthPixels;
    	btn_regist=findViewById(R.id.btn_regist);
		iv_pic = findViewById(R.id.iv_pic);
		isNet();
    }
	/*判断网络是否正常*/
	public boolean isNet(){
		// False only when no network is found; in that case the offline panel stays visible and no
		// data request is made.
		boolean return_value = true;
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		// Both refresh buttons are wired here, so every network check re-binds them; btn_refresh
		// runs the check again and btn_refresh_two opens the Wi-Fi settings.
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this,"当前没有网络",Toast.LENGTH_LONG);
			return_value = false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			// Posting message 3 sends the fetch of the stored image through the handler instead of
			// starting it directly.
			Message message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);
		}
		return return_value;
	}
    @Override
    public void initListeners() {
        btn_regist.setOnClickListener(this);
		iv_pic.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }
	/**
	 * Handles message codes 1 (start the upload), 2 (upload finished: toast and close) and 3
	 * (fetch the stored image). It is created with the activity, so messages posted from OkHttp's
	 * callback thread run on that thread's looper.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:

					try {
						tag = 1;
						// The fourth value from SaveData goes in as gsid and "2" as the username
						// part, and the chosen local file is attached.
						sendMultipart(SaveData.getData(IdentityCertificationActivity.this)[3],"2",image_urls);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:

					try {
						showToast("上传成功！");
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 3:
					try {
						tag = 3;
						// Uses the same stored value and "2" as the upload; the reply reaches
						// onSuccess while tag is 3.
						mUserAcquirePresenter.getData(SaveData.getData(IdentityCertificationActivity.this)[3],"2");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
	@Override
	public void onEventMainThread(com.pellara.xdxm.constant.Event event) {
		super.onEventMainThread(event);
	}
	
    @Override
    public void onClick(View v) {
        // A rapid repeat tap returns here, before the switch and before super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_pic:
            	showWindowPhone(iv_pic);
				break;
            case R.id.btn_regist:
				try {
					// Nothing new picked and nothing on the server gives "image cannot be empty";
					// nothing new picked but a server image present gives "under review, no need
					// to upload again"; otherwise the upload starts.
					if ("".equals(image_urls)){
						if ("".equals(image_path)){
							showToast("上传图片不能为空！");
						}else {
							showToast("本图正在审核，无需再次上传!");
						}
					}else {
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

                break;
			case R.id.btn_refresh_two:
				try {

					Intent intent = new Intent("android.settings.WIFI_SETTINGS");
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
        // Runs after the local handling for every id, including after finish() for the back
        // button.
        super.onClick(v);
    }
    @Override
    public void setHeader() {
    	super.setHeader();
		title.setText("身份认证");
    }

	@Override
	public void onError(String errorMsg, String code) {

	}

	/**
	 * Rows from the last successful IdentityCertificationResp; only the first row's image is
	 * shown.
	 */
	private ArrayList<IdentityCertificationResp.Entitis.Rows> resp = new ArrayList<>();
	@Override
	public void onSuccess(Object response) {
		// Both the tag and the response type must match, so a reply that arrives after tag changed
		// is dropped.
		if (1 == tag && response instanceof IdentityCertificationResp){
			IdentityCertificationResp identityCertificationResponse = ((IdentityCertificationResp) response);
			try {
				if("0".equals(identityCertificationResponse.getSuccess())){
					resp = identityCertificationResponse.getEntities().getRows();
					// An empty row list throws inside the try, where the exception is only
					// printed.
					Glide.with(this).load(resp.get(0).getScurl()).override(widthScreen,heightScreen).error(R.drawable.icon_no_pic).into(iv_pic);
				}else{
					showToast(identityCertificationResponse.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (3 == tag && response instanceof AcquireResp){
			AcquireResp mResponse = ((AcquireResp) response);
			try {
				if("0".equals(mResponse.getSuccess())){

					// Takes the first row only; an empty string selects the local sfrz_pic
					// placeholder, otherwise URLUtil.PIC is prefixed to form the load address.
					image_path = mResponse.getEntities().getRows().get(0).getImages();
					if ("".equals(image_path)){
						Glide.with(this).load(R.drawable.sfrz_pic).override(widthScreen,heightScreen).error(R.drawable.sfrz_pic).into(iv_pic);
					}else {
						Glide.with(this).load(URLUtil.PIC+image_path).override(widthScreen,heightScreen).error(R.drawable.sfrz_pic).into(iv_pic);
					}
				}else{
					showToast(mResponse.getMessage());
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
	private void showWindowPhone(View parent) {
		// The popup and its views are built on the first call and then reused; the click listeners
		// below are set again on every show.
		if (popupWindowPhone == null) {
			LayoutInflater layoutInflater
					= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.pop_lisi_phone, null);
			tv_photograph = view.findViewById(R.id.tv_photograph);
			tv_photo_album = view.findViewById(R.id.tv_photo_album);
			iv_out = view.findViewById(R.id.iv_out);
			// Sized to the full screen size read in initViews.
			popupWindowPhone = new PopupWindow(view,widthScreen,heightScreen);
		}

		EBLog.i("11111","2222222222222222");

		// 使其聚集
		popupWindowPhone.setFocusable(true);
		// 设置允许在外点击消失
		popupWindowPhone.setOutsideTouchable(true);


		// 设置背景
		popupWindowPhone.setBackgroundDrawable(new BitmapDrawable());
		// 居中显示
		popupWindowPhone.showAtLocation(parent, Gravity.CENTER,0,
				0);
		tv_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IdentityCertificationActivity.this, CropImage.class);
				intent.putExtra("aspectX", 0);
				intent.putExtra("aspectY", 0);
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				// Type 2 is sent for the photograph option and type 1 for the album option; both
				// use request code 1, so onActivityResult handles them the same way.
				intent.putExtra("type",2);
				startActivityForResult(intent, 1);
				if(popupWindowPhone != null)
					popupWindowPhone.dismiss();
			}
		});
		tv_photo_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IdentityCertificationActivity.this, CropImage.class);
				intent.putExtra("aspectX", 0);
				intent.putExtra("aspectY", 0);
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				intent.putExtra("type",1);
				startActivityForResult(intent, 1);
				if(popupWindowPhone != null)
					popupWindowPhone.dismiss();
			}
		});
		iv_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindowPhone != null)
					popupWindowPhone.dismiss();
			}
		});
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    	case 1:
    	    // A null Intent or a missing or false "result" extra leaves image_urls unchanged;
    	    // resultCode is not checked.
    	    Boolean have_image = data != null && data.getBooleanExtra("result", false);
    	    if (have_image) {
    		String image_url = data.getStringExtra("image_path");
    		EBLog.i("image_url==", image_url);
    		image_urls = image_url;
			// The 0.1 thumbnail shows a tenth-size preview while the full image loads.
			Glide.with(this).load(image_urls).thumbnail(0.1f).error(R.drawable.icon_no_pic).into(iv_pic);
    	    }
    	    break;
    	}
        }
    @Override
    public void clearEditContent() {

    }
	/**
	 * 上传图片及内容
	 */
	private void sendMultipart(String gsid,String username, String files) {
		File sdcache = getExternalCacheDir();
		// 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache under the app's external cache
		// directory.
		int cacheSize = 10 * 1024 * 1024;
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.cache(new Cache(sdcache.getAbsoluteFile(), cacheSize));
		// Backslashes are turned into slashes before splitting, so "/sdcard/a.jpg" gives ["",
		// "sdcard", "a.jpg"] and the name "a.jpg"; a bare "a.jpg" splits into one element and the
		// name stays "".
		String[] temp = files.replaceAll("\\\\", "/").split("/");
		String fileName ="";
		if (temp.length > 1)
			fileName = temp[temp.length - 1];
		EBLog.i("==","fileName=="+fileName);
		EBLog.i("==","22222222222222222222");
		// A new client is built for each upload; it is this local variable, not the mOkHttpClient
		// field.
		OkHttpClient mOkHttpClient = builder.build();
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("gsid", gsid)
				.addFormDataPart("username", username)
				.addFormDataPart("image", fileName, RequestBody.create(MEDIA_TYPE_PNG, new File(files)))
				.build();
		Request request = new Request.Builder()
				.header("Authorization", "Client-ID " + "...")
				.url(URLUtil.User_Upload_Pic)
				.post(requestBody)
				.build();
		EBLog.i("==","url==https://203.0.113.10/PellaRaApp/sc.do");
		// enqueue runs the call asynchronously, so both callbacks run off the main thread.
		mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				EBLog.i("==","333333333333333333333333333");
				// On failure the call is cancelled and nothing is posted, so the screen stays
				// open.
				call.cancel();
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				if (response.isSuccessful()) {
					// The response body is read as a string and URLUtil.PIC is prefixed to it.
					pathString = URLUtil.PIC+response.body().string();
					EBLog.i("wangshu", "pathString==" + pathString);
					Message message = new Message();
					message.what = 2;
					// Completion is posted as message 2, so the success toast and finish() run on
					// the handler's thread.
					mHandler.sendMessage(message);
				} else {
					showToast(response.message()+"");
				}
				call.cancel();
			}

		});
	}
}
