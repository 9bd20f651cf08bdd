/*
 * Shows a first-run guide pager whose page images come from URLs passed in the launching intent,
 * then sends the user on. initViews inflates the three page layouts and runs isNet. When online,
 * isNet reads the "arrayList" extra and posts message 1, and the handler then calls getGuide to
 * load the images with Glide and install the pager adapter. The start button on the last page
 * marks the guide as seen in the "first_pref" preferences, then opens LoginActivity or
 * MainActivity depending on a value stored through SaveData.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.MainActivity;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.FirstWelcomeResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FirstWelcomeTwoActivity extends BaseActivity implements
		IUserFamilyView, View.OnClickListener {

	private String LOG_TAG = FirstWelcomeTwoActivity.class.getSimpleName();
	
	private ImageView iv_one,iv_two,iv_three;
	private ViewPager viewpager;
	private View btn_start;
	private View view_three,view_one,view_two;
	private List<View> list_view = null;
	private ImageView[] img = null;
	private ArrayList<String> lists;
	private ImageLoader imageLoader;
	private RelativeLayout rlayout_net;
	private Button btn_refresh,btn_refresh_two;
	private int heightScreen;
	private int widthScreen;
	private ArrayList<FirstWelcomeResp.Entitis.Rows> list;
	private ArrayList<String> arrayList = new ArrayList<String>();

	/**
	 * Created without a Looper argument, so it posts to the thread that builds the activity;
	 * getGuide runs on a later pass of that loop, after isNet and initViews have returned. If
	 * getGuide throws, for example because arrayList is null when the intent has no "arrayList"
	 * extra, the exception is printed and the pager gets no adapter.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					try {
						getGuide();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		};
	};
	/**
	 * Preferences file that holds the "isFirstIn" flag, which setGuided sets to false.
	 */
	private String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_firstwelcome);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are ignored, so one press on start cannot launch the next screen
		// twice.
		if(Utils.isFastDoubleClick()){
			return;
		}

		switch (v.getId()) {
			case R.id.btn_refresh:
				isNet();
				break;
			case R.id.btn_refresh_two:
				try{
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.btn_startbtn:
				setGuided();
				// Entry 3 of SaveData.getData picks the destination: null or empty goes to
				// LoginActivity, anything else to MainActivity. Both paths finish this activity,
				// so Back does not return to the guide.
				if(SaveData.getData(this)[3] == null || "".equals(SaveData.getData(this)[3]))
				{
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				}else
				{
					Intent intent_splash = new Intent(this,MainActivity.class);
					startActivity(intent_splash);
					finish();
				}
				break;
		}
	}

	@Override
	public void initViews() {
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen  = EBApplication.metrics.widthPixels;

		viewpager = findViewById(R.id.viewpager);

		list_view = new ArrayList<View>();
		view_three = getLayoutInflater().inflate(R.layout.pagerthree, null);
		// The start button exists only on the third page, which getGuide always adds last.
		btn_start=view_three.findViewById(R.id.btn_startbtn);
		view_one = getLayoutInflater().inflate(R.layout.pager_first, null);
		view_two = getLayoutInflater().inflate(R.layout.pager_ftwo, null);
		iv_one = view_one.findViewById(R.id.iv_one);
		iv_two = view_two.findViewById(R.id.iv_two);
		iv_three = view_three.findViewById(R.id.iv_three);
		isNet();
	}

	public boolean isNet()
	{
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh =  findViewById(R.id.btn_refresh);
		btn_refresh_two =  findViewById(R.id.btn_refresh_two);

		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		if(NetWorkState.netIsEnable(this) == false)
		{
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this,"当前没有网络",Toast.LENGTH_LONG);
			return false;
		}else
		{
			rlayout_net.setVisibility(View.GONE);
			// The URL list is read only on the online path. Offline, arrayList keeps its initial
			// empty list and no guide is built until a retry finds a network.
			arrayList = getIntent().getStringArrayListExtra("arrayList");
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			return true;
		}
	}

	@Override
	public void initListeners() {
		btn_start.setOnClickListener(this);

	}

	@Override
	public void initData() {

	}

	@Override
	public void onError(String errorMsg, String requestTag) {

	}

	@Override
	public void onSuccess(Object response) {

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

	private void setGuided(){
		SharedPreferences preferences =
				getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes the flag synchronously, so it is stored before either next screen starts.
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

	public void getGuide(){

		// Only indices 0, 1 and 2 are used. Each loads into its own page's ImageView and appends
		// that page, so with two URLs the pager holds pages one and two, and the check below adds
		// page three. URLs past the third are counted in the log but not shown.
		img = new ImageView[arrayList.size()];
		lists = new ArrayList<String>();
		EBLog.i("==","arraylist=="+arrayList.size());
		for (int i = 0; i < arrayList.size(); i++) {
			if(0 == i)
			{
				String urlString = StringUtil.splitSpace(arrayList.get(i).toString().trim());

				EBLog. i("==","urlString=0="+urlString);

				lists.add(urlString);
				// Glide shows icon_error while loading and on failure, draws a thumbnail at 0.1 of
				// full size first, and caches the source data on disk.
				Glide.with(this)
						.load(urlString)
						.placeholder(R.drawable.icon_error).thumbnail(0.1f)
						.diskCacheStrategy( DiskCacheStrategy.SOURCE)
						.error(R.drawable.icon_error)
						.into(iv_one);
				list_view.add(view_one);
			}
			if(1 == i)
			{
				String urlString = StringUtil.splitSpace(arrayList.get(i).toString().trim());
				EBLog. i("==","urlString=1="+urlString);
				lists.add(urlString);
				Glide.with(this)
						.load(urlString)
						.placeholder(R.drawable.icon_error).thumbnail(0.1f)
						.diskCacheStrategy( DiskCacheStrategy.SOURCE)
						.error(R.drawable.icon_error)
						.into(iv_two);
				list_view.add(view_two);
			}
			if(2 == i)
			{
				String urlString = StringUtil.splitSpace(arrayList.get(i).toString().trim());
				EBLog. i("==","urlString=2="+urlString);

				lists.add(urlString);
				Glide.with(this)
						.load(urlString)
						.placeholder(R.drawable.icon_error).thumbnail(0.1f)
						.diskCacheStrategy( DiskCacheStrategy.SOURCE)
						.error(R.drawable.icon_error)
						.into(iv_three);
				list_view.add(view_three);

			}
		}
		// With fewer than three URLs the start page still ends the guide, without an image.
		if (!list_view.contains(view_three)) {
			list_view.add(view_three);
		}
		// The adapter and page listener are replaced each time getGuide runs, and every callback
		// of the listener is empty.
		viewpager.setAdapter(new ViewPagerAdapter(list_view));
		viewpager.setOnPageChangeListener(new ViewPagerPageChangeListener());
	}

	/**
	 * 配置ViewPagerAdapter
	 */
	class ViewPagerAdapter extends PagerAdapter{

		private List<View> list = null;
		public ViewPagerAdapter(List<View> list) {
			super();
			// Keeps the caller's list itself, so the pages are list_view in that order.
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are prebuilt views. Instantiating attaches the stored view and returns it as
			// the page key, isViewFromObject matches that key by identity, and destroyItem
			// detaches the same view so it can be attached again later.
			container.addView(list.get(position));
			return list.get(position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}
	}

	/**
	 * 配置ViewPagerPageChangeListener
	 */
	class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels)
		{
		}
		@Override
		public void onPageSelected(int index)
		{
		}
	}
}
