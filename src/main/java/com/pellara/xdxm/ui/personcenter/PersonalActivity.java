/*
 * Shows, edits and saves the signed-in user's personal profile, and uploads a new avatar image.
 * Every network step goes through mHandler: message 4 loads the profile, 3 saves it, 5 fetches an
 * option list, 1 uploads the cropped avatar, and 2 draws the avatar. Before each presenter call
 * the tag field records which request is in flight, so onSuccess knows how to read the reply.
 * Choices for sex, education, teaching, identity and year are picked from a full-screen popup
 * list. The chosen values are held in the string fields until getData collects them for saving.
 */
package com.pellara.xdxm.ui.personcenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxm.adapter.RersonalPopSexGroupAdapter;
import com.pellara.xdxm.bean.home.PersonalGetResp;
import com.pellara.xdxm.bean.home.PersonalResp;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.PersonalGetPresenter;
import com.pellara.xdxm.biz.personcenter.PersonalPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.cache.CropImage;
import com.pellara.xdxm.util.cache.GlideCircleTransform;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.MySharepreferences;
import com.pellara.xdxm.util.other.PermissionsUtils;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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
 * Implements IUserFamilyView so both presenters can report back through onSuccess, onError,
 * showLoading and hideLoading.
 */
public class PersonalActivity extends BaseActivity implements IUserFamilyView{
	private EditText et_name, et_school, et_major;
	private Button btn_refresh, btn_refresh_two;
	private ImageView iv_head, iv_out;
	private RelativeLayout rlayout_net;
	private LinearLayout ll_back, layout_sex, layout_personal, layout_education, layout_year, layout_give, layout_identity, layout_entirety;
	private LinearLayout layout_school, layout_major;
	private TextView tv_sex, tv_personal, tv_education, tv_campus, tv_give, tv_identity, tv_year, tv_right, tv_title_two;
	//照相 相册
	private TextView tv_photograph, tv_photo_album;
	private View view, view_xian;
	private PopupWindow popupWindow, popupWindowPhone;
	private ListView lv_group;
	private int heightScreen, widthScreen;
	private RersonalPopSexGroupAdapter groupAdapterSex;
	private RersonalPopGroupAdapter groupAdapterEducation;
	/**
	 * Scratch holders reused while building option lists; each loop creates a new instance before
	 * adding it.
	 */
	private PersonalSexResp resp, respTwo;
	private PersonalPresenter mUserPersonalPresenter;
	private PersonalGetPresenter mUserPersonalGetPresenter;
	//个人信息的变量
	private String personal = "", education = "", major = "", give = "", identity = "", year = "";
	//id的变量
	private String sexId = "", personalId = "", educationId = "", schoolId = "", majorId = "", campusId = "";
	private String giveId = "", identityId = "", yearId = "";
	/**
	 * Current profile values. The load reply (tag 4) fills them, the user edits them, and message
	 * 3 sends them to the server. tel and thid are only filled by the load.
	 */
	public String sex = "", remark = "", tel = "", sfid = "", thid = "", skdate = "",
			thname = "", txurl = "", rxdate = "", school = "";
	/**
	 * Local path of the cropped avatar image returned by CropImage; message 1 uploads it.
	 */
	private String image_urls = "";
	/**
	 * pathString is the full avatar URL (URLUtil.PIC plus txurl) that message 2 loads into
	 * iv_head.
	 */
	private String pathString = "", pathsString = "";
	private ProgressBar mProgressBarPro1;
	/**
	 * Media type attached to the avatar file part of the multipart upload.
	 */
	private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
	private Bundle bundle;
	//性别
	private ArrayList<PersonalSexResp> list_sex = new ArrayList<PersonalSexResp>();
	//学历
	private ArrayList<PersonalSexResp> list_education = new ArrayList<PersonalSexResp>();
	//学校
	private ArrayList<PersonalSexResp> list_school = new ArrayList<PersonalSexResp>();
	//专业
	private ArrayList<PersonalSexResp> list_major = new ArrayList<PersonalSexResp>();
	//校区
	private ArrayList<PersonalSexResp> list_campus = new ArrayList<PersonalSexResp>();
	//是否可授课
	private ArrayList<PersonalSexResp> list_give = new ArrayList<PersonalSexResp>();
	//身份
	private ArrayList<PersonalSexResp> list_identity = new ArrayList<PersonalSexResp>();
	//年份
	private ArrayList<PersonalSexResp> list_year = new ArrayList<PersonalSexResp>();
	//是否已选择过；popupBuilt 为 0 时重新创建弹窗
	private int educationSelected = 0, sexSelected = 0, popupBuilt = 0;
	/**
	 * Each xxxSelected flag becomes 1 once the user picks from that list. Later opens then reuse
	 * the existing list and its marks instead of rebuilding or refetching it.
	 */
	private int schoolSelected = 0, majorSelected = 0, c_t = 0;
	private int giveSelected = 0, identitySelected = 0, yearSelected = 0;
	//年份进来反向
	private int yearListReversed = 0;
	/**
	 * Request in flight: 3 save, 4 load, 5 option list. onSuccess reads the reply only in the
	 * branch matching this value.
	 */
	private int tag = 0;
	/**
	 * Code sent with an option-list request: "1" for education and "5" for identity. onSuccess
	 * uses it again to decide which list to fill.
	 */
	private String number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal);

        super.onCreate(savedInstanceState);

		// Both presenters are attached to this view. The base-class presenter field is assigned
		// twice and ends up holding the get presenter.
		presenter = mUserPersonalPresenter = new PersonalPresenter();
		mUserPersonalPresenter.attachView(this);

		presenter = mUserPersonalGetPresenter = new PersonalGetPresenter();
		mUserPersonalGetPresenter.attachView(this);

    }

    @Override
    public void initViews() {
		// Screen size is read once here; every popup is created at full screen width and height.
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen = EBApplication.metrics.widthPixels;
		et_name = findViewById(R.id.et_name);
        ll_back = findViewById(R.id.ll_back);
		layout_sex = findViewById(R.id.layout_sex);
		layout_personal = findViewById(R.id.layout_personal);
		layout_education = findViewById(R.id.layout_education);
		layout_give = findViewById(R.id.layout_give);
		layout_identity = findViewById(R.id.layout_identity);
		layout_year = findViewById(R.id.layout_year);
		tv_sex = findViewById(R.id.tv_sex);
		tv_personal = findViewById(R.id.tv_personal);
		tv_education = findViewById(R.id.tv_education);
		et_school = findViewById(R.id.et_school);
		et_major = findViewById(R.id.et_major);
		tv_campus = findViewById(R.id.tv_campus);
		tv_give = findViewById(R.id.tv_give);
		tv_identity = findViewById(R.id.tv_identity);
		tv_year = findViewById(R.id.tv_year);
		tv_right = findViewById(R.id.tv_right);
		mProgressBarPro1 = findViewById(R.id.pro1);
		iv_head = findViewById(R.id.iv_head);
		layout_entirety = findViewById(R.id.layout_entirety);
		//审核
		tv_title_two = findViewById(R.id.tv_title_two);
		view_xian = findViewById(R.id.view_xian);
		// The review status cached under "ShouYeFragment"/"baseinfo" chooses the header label
		// before the profile is loaded.
		setTexts(MySharepreferences.getString(PersonalActivity.this, "ShouYeFragment", "baseinfo"), tv_title_two);
		isNet();
    }

	/**
	 * Maps status codes "0" to "4" to review labels; any other value leaves the text unchanged.
	 * Code "2" also hides tv_title_two and its divider view_xian, whatever TextView is passed in.
	 */
	public void setTexts (String status, TextView tv) {
		if ("1".equals(status)) {
			tv.setText("审核中");
		} else if ("2".equals(status)) {
			tv.setText("审核通过");
			tv_title_two.setVisibility(View.GONE);
			view_xian.setVisibility(View.GONE);
		} else if ("3".equals(status)) {
			tv.setText("审核未通过");
		} else if ("4".equals(status)) {
			tv.setText("审核中");

		} else if ("0".equals(status)) {
			tv.setText("需审核");
		}
	}

    /*
     * 判断有无网络
     */
	public boolean isNet() {
		// The refresh buttons are found and wired here, not in initListeners, so the no-network
		// bar works even when this runs again from btn_refresh.
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		// With no network the retry bar is shown and nothing is loaded. With a network, message 4
		// starts the profile load.
		if (!NetWorkState.netIsEnable(PersonalActivity.this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(PersonalActivity.this, "当前没有网络", Toast.LENGTH_LONG);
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
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		iv_head.setOnClickListener(this);
        layout_entirety.setOnClickListener(this);
		layout_sex.setOnClickListener(this);
		layout_personal.setOnClickListener(this);
		layout_education.setOnClickListener(this);
		layout_give.setOnClickListener(this);
		layout_identity.setOnClickListener(this);
		layout_year.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }
    /**
     * 接收消息
     *
     * @param messageEvent
     */
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {

        //个人简介
        if ("11".equals(messageEvent.id)) {
            // Events with id "11" carry the new introduction text; a null obj is ignored so the
            // current text stays.
            if (null != messageEvent.obj) {
				tv_personal.setText(messageEvent.obj);
				EBLog.i("event.obj=1=", messageEvent.obj);
            }
        }
        super.onEventMainThread(messageEvent);
    }

	private void getInput(View v) {
		// Hides the soft keyboard using the clicked view's window token; does nothing if the
		// service is unavailable.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	private void getData() {
		// Each field is read, trimmed and passed through StringUtil.splitSpace. It is then blanked
		// if it still equals its placeholder prompt, so untouched fields are saved as "" rather
		// than as prompt text.
		sex = tv_sex.getText().toString().trim();
		sex = StringUtil.splitSpace(sex);
		if (sex.equals("请选择您的性别")) {
			sex = "";
		}
		thname = et_name.getText().toString().trim();
		thname = StringUtil.splitSpace(thname);
		if (thname.equals("请输入您的姓名")) {
			thname = "";
		}
		personal = tv_personal.getText().toString().trim();
		personal = StringUtil.splitSpace(personal);
		if (personal.equals("请输入您的个人简介")) {
			personal = "";
		}
		education = tv_education.getText().toString().trim();
		education = StringUtil.splitSpace(education);
		if (education.equals("请选择您的学历")) {
			education = "";
		}
		school = et_school.getText().toString().trim();
		school = StringUtil.splitSpace(school);
		if (school.equals("请输入您的学校")) {
			school = "";
		}
		major = et_major.getText().toString().trim();
		major = StringUtil.splitSpace(major);
		if (major.equals("请输入您的专业")) {
			major = "";
		}
		skdate = tv_give.getText().toString().trim();
		skdate = StringUtil.splitSpace(skdate);
		if (skdate.equals("请选择是否授课")) {
			skdate = "";
		}
		sfid = tv_identity.getText().toString().trim();
		sfid = StringUtil.splitSpace(sfid);
		if (sfid.equals("请选择您的身份")) {
			sfid = "";
		}
		rxdate = tv_year.getText().toString().trim();
		rxdate = StringUtil.splitSpace(rxdate);
		if (rxdate.equals("请选择您的入学年份")) {
			rxdate = "";
		}
		// Saving goes through message 3, which reads the fields set above together with txurl and
		// remark.
		Message message = new Message();
		message.what = 3;
		mHandler.sendMessage(message);
	}
    @Override
    public void onClick(View v) {
		// Clicks that Utils.isFastDoubleClick reports as too quick are dropped entirely, including
		// the super.onClick call at the end.
		if (!Utils.isFastDoubleClick()) {
			Message message = new Message();
            switch (v.getId()) {
                case R.id.ll_back:
					getInput(v);
                    finish();
                    break;
				case R.id.tv_right:
					getInput(v);
					//保存
					getData();
					break;
				case R.id.layout_entirety:
					getInput(v);
					break;
				case R.id.iv_head:
					getInput(v);
					getpermiss();
					break;
				case R.id.layout_sex:
					// popupBuilt is reset before every list popup so showWindow inflates a fresh
					// layout, because sex-style and plain lists use different layouts.
					popupBuilt = 0;
					// The two sex options get ids 1 and 2, and the one matching the current sex
					// value is marked (isf 1). After a pick, sexSelected keeps the list and its
					// marks as they are.
					if (1 != sexSelected) {
						list_sex.clear();
						for (int i = 0; i < 2; i++) {
							if (i == 0) {
								resp = new PersonalSexResp();
								resp.setObjName("男");
								resp.setObjId(1);
								list_sex.add(resp);
								if ("男".equals(sex)) {
									resp.setIsf(1);
								} else {
									resp.setIsf(0);
								}
							}
							if (1 == i) {
								resp = new PersonalSexResp();
								resp.setObjName("女");
								resp.setObjId(2);
								list_sex.add(resp);
								if ("女".equals(sex)) {
									resp.setIsf(1);
								} else {
									resp.setIsf(0);
								}
							}
						}
					}
					showWindow(layout_sex, list_sex, 1, 1);
					break;
				case R.id.layout_personal:
					personal = tv_personal.getText().toString().trim();
					personal = StringUtil.splitSpace(personal);
					if ("请输入您的个人简介".equals(personal)) {
						personal = "";
					}
					bundle = new Bundle();
					bundle.putString("1", personal);
					startActivity(PersonalIndividualActivity.class, bundle);
					break;
				case R.id.layout_education:
					popupBuilt = 0;
					// Education options come from the server. The first open sends code "1"
					// through message 5, and onSuccess shows the popup once the rows arrive.
					if (1 == educationSelected) {
						showWindow(layout_education, list_education, 2, 2);
					} else {
						number = "1";
						message.what = 5;
						mHandler.sendMessage(message);
					}
					break;
				case R.id.layout_year:
					popupBuilt = 0;
					// Years are built locally in ascending order. For a current year Y the list
					// holds Y - 1899 entries, 1900 through Y. showWindow with isf 8 reverses it so
					// the newest year comes first.
					if (1 != yearSelected) {
						Calendar calendar = Calendar.getInstance();
						int time = calendar.get(Calendar.YEAR);
						EBLog.i("==", "time==" + time);
						list_year.clear();
						// Year entries get no objId, so the yearId taken on selection is whatever
						// default PersonalSexResp holds.
						for (int i = 1900; i < time + 1; i++) {
							respTwo = new PersonalSexResp();
							respTwo.setObjName(i + "");
							respTwo.setIsf(0);
							list_year.add(respTwo);
						}
					}
					showWindow(layout_year, list_year, 2, 8);
					break;
				case R.id.layout_give:
					popupBuilt = 0;
					// The teaching list has two options with ids 1 and 2, and the first is marked
					// as chosen by default. When giveSelected is already 1, showWindow runs twice
					// on this path.
					if (1 == giveSelected) {
						showWindow(layout_give, list_give, 1, 6);
					} else {
						list_give.clear();
						for (int i = 0; i < 2; i++) {
							if (i == 0) {
								resp = new PersonalSexResp();
								resp.setObjName("可");
								resp.setObjId(1);
								list_give.add(resp);
								resp.setIsf(1);
							}
							if (1 == i) {
								resp = new PersonalSexResp();
								resp.setObjName("否");
								resp.setObjId(2);
								list_give.add(resp);
								resp.setIsf(0);
							}
						}
					}
					showWindow(layout_give, list_give, 1, 6);
					break;
				case R.id.layout_identity:
					popupBuilt = 0;
					// Identity options come from the server with code "5", in the same way as
					// education.
					if (1 == identitySelected) {
						showWindow(layout_identity, list_identity, 2, 7);
					} else {
						number = "5";
						message.what = 5;
						mHandler.sendMessage(message);
					}
					break;
				case R.id.btn_refresh_two:
					//打开WLAN设置
					try {
						Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
						startActivity(wifiSettingsIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.btn_refresh:
					//判断有无网络
					isNet();
					break;
                default:
                    break;
            }
            // The base click handling runs only after a click has passed the double-click guard.
            super.onClick(v);
        }
    }
	/**
	 * 判断是否有权限
	 */
	private void getpermiss(){
		// The avatar popup opens only after camera and both storage permissions pass; otherwise
		// permissionsResult shows a toast.
		String[] permission={Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
		PermissionsUtils.getInstance()
				.chekPermissions(PersonalActivity.this,permission,permissionsResult);
	}
	/**
	 * Callback given to PermissionsUtils: on success it opens the photo/album popup anchored on
	 * iv_head.
	 */
	PermissionsUtils.IPermissionsResult permissionsResult=new PermissionsUtils.IPermissionsResult() {
		@Override
		public void passPermissons() {
			showWindowPhone(iv_head);
		}

		@Override
		public void forbitPermissons() {
			PersonalActivity.this.showToast("权限不通过,无法更换头像!");
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results must be forwarded so PermissionsUtils can call permissionsResult.
		PermissionsUtils.getInstance().onRequestPermissionsResult(PersonalActivity.this,requestCode, permissions, grantResults);
	}

	@Override
	public void setHeader() {
        super.setHeader();
		title.setText("个人信息");
		right.setText("保存");
    }

    /**
     * The handler is created with the activity on the main thread, so messages sent from the
     * OkHttp callback are handled there and can touch views.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Upload of the cropped avatar. The fourth entry of SaveData.getData is sent as
                // gsid, and username is always "1".
                case 1:
                    try {
						sendMultipart(SaveData.getData(PersonalActivity.this)[3], "1", image_urls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
				// Draws pathString into iv_head at 200 by 200 with a circular transform, falling
				// back to head_jz_js if loading fails.
				case 2:
					try {
						Glide.with(PersonalActivity.this)
								.load(pathString)
								.override(200, 200)//指定图片大小
								.error(R.drawable.head_jz_js)
								.transform(new GlideCircleTransform(PersonalActivity.this))
								.into(iv_head);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Save request: the fields gathered by getData, plus txurl from the load or the
				// latest upload, plus remark.
				case 3:
					tag = 3;
					try {
						mUserPersonalPresenter.put(SaveData.getData(PersonalActivity.this)[3],
								thname, sex, school,
								personal, education, major, sfid,
								rxdate, skdate, txurl, remark);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Load request: the same put call with every profile field blank. Its reply is
				// read in the tag 4 branch of onSuccess.
				case 4:
					try {
						tag = 4;
						mUserPersonalPresenter.put(SaveData.getData(PersonalActivity.this)[3],
								"", "", "",
								"", "", "", "",
								"", "", "", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Option-list request. The reply reaches the tag 5 branch of onSuccess, which uses
				// number to choose the list.
				case 5:
					try {
						tag = 5;
						mUserPersonalGetPresenter.put(number);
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
	public void onError(String msg, String tag) {
		
	}

	@Override
	public void onSuccess(Object object) {
		// A success value of "0" means the call worked; any other value shows the server's message
		// and leaves the screen as it is.
		if (3 == tag) {
			if (object instanceof PersonalResp) {
				PersonalResp response = (PersonalResp) object;
				if ("0".equals(response.getSuccess())) {
					// After a successful save this posts a MessageEvent with id
					// "PersonalActivity", clears list_sex and closes the screen.
					EventBus.getDefault().post(new MessageEvent("PersonalActivity", "1"));
					showToast("保存成功");
					list_sex.clear();
					finish();
				} else {
					showToast(response.getMessage());
				}
			}
		} else if (4 == tag) {
			if (object instanceof PersonalResp) {
				PersonalResp response = (PersonalResp) object;
				if ("0".equals(response.getSuccess())) {
					// Only the first row is read. Every field is overwritten, but a view is
					// updated only when its value is not "", so empty values leave the placeholder
					// prompts in place.
					ArrayList<PersonalResp.Entitis.Rows> list = response.getEntities().getRows();
					txurl = list.get(0).getTxurl();
					pathString = URLUtil.PIC + txurl;
					sex = list.get(0).getSex();
					remark = list.get(0).getRemark();
					tel = list.get(0).getTel();
					personal = list.get(0).getJieshao();
					education = list.get(0).getEducation();
					sfid = list.get(0).getSfid();
					thid = list.get(0).getThid();
					skdate = list.get(0).getSkdate();
					school = list.get(0).getSchool();
					thname = list.get(0).getThname();
					rxdate = list.get(0).getRxdate();
					major = list.get(0).getMajor();
					if (!"".equals(sex)) {
						tv_sex.setText(sex);
					}
					if (!"".equals(thname)) {
						et_name.setText(thname);
					}

					if (!"".equals(education)) {
						tv_education.setText(education);
					}

					if (!"".equals(skdate)) {
						tv_give.setText(skdate);

					}
					if (!"".equals(sfid)) {
						tv_identity.setText(sfid);
					}

					if (!"".equals(major)) {
						et_major.setText(major);
					}

					if (!"".equals(school)) {
						et_school.setText(school);
					}
					if (!"".equals(personal)) {
						tv_personal.setText(personal);
					}
					if (!"".equals(rxdate)) {
						tv_year.setText(rxdate);
					}

					// After the fields are filled, message 2 draws the avatar from the pathString
					// built from the loaded txurl.
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				} else {
					showToast(response.getMessage());
				}
			}
		} else if (5 == tag) {
			if (object instanceof PersonalGetResp) {
				PersonalGetResp response = (PersonalGetResp) object;
				if ("0".equals(response.getSuccess())) {
					ArrayList<PersonalGetResp.Entitis.Rows> list = response.getEntities().getRows();
					// Each reply row becomes an unmarked entry named by getXl_xueli for code "1"
					// or getXl_shenfen for code "5", and the matching popup opens.
					if ("1".equals(number)) {
						list_education.clear();
						for (int i = 0; i < list.size(); i++) {
							respTwo = new PersonalSexResp();
							education = list.get(i).getXl_xueli();
							respTwo.setObjName(education);
							list_education.add(respTwo);
							respTwo.setIsf(0);
						}
						showWindow(layout_education, list_education, 2, 2);
					} else if ("5".equals(number)) {
						list_identity.clear();
						for (int i = 0; i < list.size(); i++) {
							respTwo = new PersonalSexResp();
							sfid = list.get(i).getXl_shenfen();
							respTwo.setObjName(sfid);
							respTwo.setIsf(0);
							list_identity.add(respTwo);
						}
						showWindow(layout_identity, list_identity, 2, 7);
					}
				} else {
					showToast(response.getMessage());
				}
			}
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * 弹出选择列表；layoutStyle 为 1 用性别样式布局，为 2 用普通列表布局
	 */
	private void showWindow(View view, final ArrayList<PersonalSexResp> groupsTwo, int layoutStyle, final int isf) {
		// Builds or refreshes the list popup. layoutStyle chooses the layout: 1 for the sex-style
		// layout, 2 for the plain list. isf tells which field a pick updates: 1 sex, 2 education,
		// 3 school, 4 major, 6 teaching, 7 identity, 8 year.
		getInput(view);
		EBLog.i("==", "popupBuilt==" + popupBuilt + "-----isf==" + isf);
		// A new PopupWindow and ListView are created only when popupBuilt is 0. Otherwise the
		// previous popup is reused with a new adapter.
		if (popupBuilt == 0) {
			EBLog.i("11111", "111111111111111111111");
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (1 == layoutStyle) {
				this.view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);
			} else if (2 == layoutStyle) {
				this.view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			}
			lv_group = this.view.findViewById(R.id.lvGroup);
			popupWindow = new PopupWindow(this.view, widthScreen, heightScreen);
			popupBuilt = 1;
		}
		EBLog.i("11111", "2222222222222222");
		// Sex and teaching lists use the sex adapter; the others use the group adapter. Selection
		// code later calls update on whichever adapter field matches isf.
		if (1 == isf || 6 == isf) {
			groupAdapterSex = new RersonalPopSexGroupAdapter(PersonalActivity.this, groupsTwo);
			lv_group.setAdapter(groupAdapterSex);
			groupAdapterSex.notifyDataSetChanged();
		} else if (2 == isf || 3 == isf || 4 == isf || 5 == isf || 7 == isf) {
			groupAdapterEducation = new RersonalPopGroupAdapter(PersonalActivity.this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		} else if (8 == isf) {
			// yearListReversed makes the reverse run only on the first year popup. Reversing the
			// same list again would flip it back to oldest first.
			if (yearListReversed == 0) {
				Collections.reverse(groupsTwo);
				yearListReversed = 1;
			}
			groupAdapterEducation = new RersonalPopGroupAdapter(PersonalActivity.this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		// The listener captures groupsTwo and isf from this call. Each popup therefore writes only
		// to the list and field it was opened for.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				EBLog.i("11111", "3333333333333");
				EBLog.i("11111", "groupsTwo==" + groupsTwo.get(position).getObjName());
				// Only the tapped entry keeps isf 1, so each list has at most one marked choice
				// after a tap.
				for (int i = 0; i < groupsTwo.size(); i++) {
					if (i == position) {
						groupsTwo.get(position).setIsf(1);
					} else {
						groupsTwo.get(i).setIsf(0);
					}
				}
				// Each branch sets its xxxSelected flag so the list is reused next time. It then
				// records the name and objId and shows the name in the field's view.
				if (1 == isf) {
					sexSelected = 1;
					groupAdapterSex.update(groupsTwo);
					sex = groupsTwo.get(position).getObjName();
					sexId = groupsTwo.get(position).getObjId() + "";
					tv_sex.setText(sex);
				} else if (2 == isf) {
					educationSelected = 1;
					groupAdapterEducation.update(groupsTwo);
					EBLog.i("position111==", position + "");
					EBLog.i("groupsTwo.get(position).setIsf(1)==", groupsTwo.get(position).getIsf() + "");
					education = groupsTwo.get(position).getObjName();
					educationId = groupsTwo.get(position).getObjId() + "";
					tv_education.setText(education);
				} else if (3 == isf) {
					schoolSelected = 1;
					groupAdapterEducation.update(groupsTwo);
					school = groupsTwo.get(position).getObjName();
					schoolId = groupsTwo.get(position).getObjId() + "";
					et_school.setText(school);
				} else if (4 == isf) {
					majorSelected = 1;
					groupAdapterEducation.update(groupsTwo);
					major = groupsTwo.get(position).getObjName();
					majorId = groupsTwo.get(position).getObjId() + "";
					et_major.setText(major);
				} else if (6 == isf) {
					giveSelected = 1;
					groupAdapterSex.update(groupsTwo);
					give = groupsTwo.get(position).getObjName();
					giveId = groupsTwo.get(position).getObjId() + "";
					tv_give.setText(give);
				} else if (7 == isf) {
					identitySelected = 1;
					groupAdapterEducation.update(groupsTwo);
					identity = groupsTwo.get(position).getObjName();
					identityId = groupsTwo.get(position).getObjId() + "";
					tv_identity.setText(identity);
				} else if (8 == isf) {
					// The year branch only records and shows the choice; it does not call an
					// adapter update.
					yearSelected = 1;
					year = groupsTwo.get(position).getObjName();
					yearId = groupsTwo.get(position).getObjId() + "";
					tv_year.setText(year);
				}
				// The popup closes after every pick.
				if (null != popupWindow) {
					popupWindow.dismiss();
					EBLog.i("11111", "444444444444444444");
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Request code 1 comes from CropImage. A picture counts as chosen only when the
				// "result" extra is true, and its path is read from "image_path".
				Boolean haveImage = data != null && data.getBooleanExtra("result", false);
				if (haveImage) {
					String image_url = data.getStringExtra("image_path");//获取选图成功后返回的url
					EBLog.i("image_url==", image_url);
					image_urls = image_url;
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
	 * 头像：相册、拍照
	 */
	private void showWindowPhone(View view) {
		// The avatar popup is inflated once and reused; its click listeners are set again on every
		// show.
		if (popupWindowPhone == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.view = layoutInflater.inflate(R.layout.pop_lisi_phone, null);
			tv_photograph = this.view.findViewById(R.id.tv_photograph);
			tv_photo_album = this.view.findViewById(R.id.tv_photo_album);
			iv_out = this.view.findViewById(R.id.iv_out);
			popupWindowPhone = new PopupWindow(this.view, widthScreen, heightScreen);
		}
		EBLog.i("11111", "2222222222222222");
		popupWindowPhone.setFocusable(true);
		popupWindowPhone.setOutsideTouchable(true);
		popupWindowPhone.setBackgroundDrawable(new BitmapDrawable());
		popupWindowPhone.showAtLocation(view, Gravity.CENTER, 0, 0);
		//照相
		tv_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// When Utils.cameraIsCanUse returns true, CropImage opens with a 1:1 aspect
					// and a 500 by 500 output. Type 2 is sent from this button and type 1 from the
					// album button.
					if (Utils.cameraIsCanUse()) {
						Intent intent = new Intent(PersonalActivity.this, CropImage.class);
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);
						intent.putExtra("outputX", 500);
						intent.putExtra("outputY", 500);
						intent.putExtra("type", 2);
						startActivityForResult(intent, 1);
					} else {
						PersonalActivity.this.showToast("请在设置权限里打开本应用拍照权限和存储权限!");//弹出提示
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Without camera use, the app's own settings page opens: the application
						// details screen on Gingerbread and later, the InstalledAppDetails screen
						// on Froyo and earlier.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
							intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							intent.setData(Uri.fromParts("package", getPackageName(), null));
						} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
							intent.setAction(Intent.ACTION_VIEW);
							intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
							intent.putExtra("com.android.settings.ApplicationPkgName", PersonalActivity.this.getPackageName());
						}
						startActivity(intent);
					}
					if (null != popupWindowPhone) {
						popupWindowPhone.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//相册
		tv_photo_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The album button checks the same Utils.cameraIsCanUse condition as the photo
					// button before opening CropImage.
					if (Utils.cameraIsCanUse()) {
						Intent intent = new Intent(PersonalActivity.this, CropImage.class);
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);
						intent.putExtra("outputX", 500);
						intent.putExtra("outputY", 500);
						intent.putExtra("type", 1);
						startActivityForResult(intent, 1);
					} else {
						PersonalActivity.this.showToast("请在设置权限里打开本应用拍照权限和存储权限!");//弹出提示
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
							intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							intent.setData(Uri.fromParts("package", getPackageName(), null));
						} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
							intent.setAction(Intent.ACTION_VIEW);
							intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
							intent.putExtra("com.android.settings.ApplicationPkgName", PersonalActivity.this.getPackageName());
						}
						startActivity(intent);
					}
					if (null != popupWindowPhone) {
						popupWindowPhone.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// The close icon only dismisses the popup.
		iv_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != popupWindowPhone) {
					popupWindowPhone.dismiss();
				}
			}
		});
	}

	//okhttp3上传图片和请求属性
	private void sendMultipart(String gsid, String username, String path) {
		// A new client is built for every upload, with a 10 * 1024 * 1024 = 10,485,760 byte
		// response cache in the external cache directory.
		final File sdcache = getExternalCacheDir();
		final int myCacheSize = 10 * 1024 * 1024;
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(15, TimeUnit.SECONDS);//设置连接超时时间
		builder.writeTimeout(20, TimeUnit.SECONDS);//设置写入超时时间 视频大可适度放大
		builder.readTimeout(20, TimeUnit.SECONDS);//设置读取超时时间
		builder.cache(new Cache(sdcache.getAbsoluteFile(), myCacheSize));
		// Backslashes become slashes before splitting. "/a/b/c.jpg" gives "c.jpg", while a bare
		// "c.jpg" splits into one part and leaves the filename "".
		String[] temp = path.replaceAll("\\\\", "/").split("/");//获取文件名参数
		String filename = "";
		if (temp.length > 1) {
			filename = temp[temp.length - 1];
		}
		EBLog.i("==", "fileName==" + filename);
		EBLog.i("==", "22222222222222222222");
		OkHttpClient mOkHttpClient = builder.build();
		// The form carries gsid, username and the file under "image", typed with MEDIA_TYPE_PNG.
		MultipartBody.Builder builderTwo = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("gsid", gsid)
				.addFormDataPart("username", username)
				.addFormDataPart("image", filename, RequestBody.create(MEDIA_TYPE_PNG, new File(path)));

		RequestBody requestBody = builderTwo.build();
		Request request = new Request.Builder()
		.header("Authorization", "Client-ID " + "...")
				.url("https://203.0.113.10/App/sc.do")
				.post(requestBody)
				.build();
		// The call is asynchronous. Failures are only logged, so the old avatar and txurl stay
		// unchanged.
		mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				EBLog.i("==", "333333333333333333333333333");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				EBLog.i("==", "4444444444444444444444");
				// The whole response body is taken as the new txurl, which the next save sends.
				// Message 2 then redraws the avatar from it on the main thread.
				txurl = response.body().string();
				pathString = URLUtil.PIC + txurl;
				EBLog.i("upload", "pathString==" + pathString);
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			}
		});
	}

	@Override
	public void clearEditContent() {

	}
}
