/*
 * Home page fragment showing shortcut tiles, an unread-count badge and an auto-scrolling banner.
 * onCreateView inflates the layout, attaches a ShouYePresenter and an AuditPresenter to this view
 * and finds the views. It then calls isNet, which posts message 1 when online. The handler records
 * in tag which request it sent and passes element 3 of SaveData.getData to that presenter.
 * onSuccess acts only on tag 1 with a ShouYeResp. bannerLoaded makes the banner build once, and
 * dataLoaded stops onResume from refetching after a successful load.
 */
package com.pellara.xdxm.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.ADInfo;
import com.pellara.xdxm.bean.home.ShouYeResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.biz.personcenter.AuditPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.ShouYePresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.util.other.ViewFactory;
import com.pellara.xdxm.view.CycleViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShouYeFragment extends Fragment implements View.OnClickListener,
		IUserFamilyView {
	private CycleViewPager cycleViewPager;
	/**
	 * Padded pager views with one extra copy at each end, kept alongside infos. Both lists only
	 * grow, so getPic must run at most once per instance.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private String[] imageUrls;
	/**
	 * Stays 0 until the banner has been built from the first successful reply; later replies then
	 * only refresh the badge.
	 */
	private int bannerLoaded = 0;
	/**
	 * Stays 0 until a successful home reply; while it is 0, each onResume checks the network and
	 * requests again.
	 */
	private int dataLoaded = 0;
	// 1是banner 2是审核
	private int tag = 0;

	private View view;

	// 提示
	private LinearLayout layout_hint;

	// 学校
	private LinearLayout layout_01;
	// 绑定
	private LinearLayout layout_02;
	// 订单
	private LinearLayout layout_03;

	private LinearLayout layout_11;
	// 教学
	private LinearLayout layout_12;
	// 消息
	private LinearLayout layout_13;

	// 提示
	private TextView tv_dian;
	private TextView tv_hint;

	// 断网
	private RelativeLayout rlayout_net;
	private Button btn_refresh;
	private Button btn_refresh_two;

	// presenter管理
	public BasePresenter presenter;
	private ShouYePresenter mUserShouYePresenter;
	private AuditPresenter mUserAudit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// If inflation or setup throws, the exception is only printed and view is returned as it
		// stands, which is null if the first inflation failed.
		try {
			view = inflater
					.inflate(R.layout.fragment_home_page, container, false);
			// presenter is assigned twice, so afterwards it refers to the AuditPresenter. Both
			// presenters stay attached and reachable through their own fields.
			presenter = mUserShouYePresenter = new ShouYePresenter();
			mUserShouYePresenter.attachView(this);

			presenter = mUserAudit = new AuditPresenter();
			mUserAudit.attachView(this);

			initView();
			registerListeners();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@SuppressLint("NewApi")
	public void initView() {

		// 提示
		layout_hint = view.findViewById(R.id.layout_hint);
		// 学校
		layout_01 = view.findViewById(R.id.layout_01);
		// 绑定
		layout_02 = view.findViewById(R.id.layout_02);
		// 订单
		layout_03 = view.findViewById(R.id.layout_03);

		layout_11 = view.findViewById(R.id.layout_11);
		// 教学
		layout_12 = view.findViewById(R.id.layout_12);
		// 消息
		layout_13 = view.findViewById(R.id.layout_13);

		// 提示
		tv_hint = view.findViewById(R.id.tv_hint);
		tv_dian = view.findViewById(R.id.tv_dian);

		try {
			isNet();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 数据刷新
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// tag is set before each request and shared by both, so a reply is read according to
			// whichever request was sent last.
			switch (msg.what) {
			case 1:
				try {
					// 是banner
					tag = 1;
					mUserShouYePresenter.getData(SaveData
							.getData(getActivity())[3]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					tag = 2;
					mUserAudit.getData(SaveData.getData(getActivity())[3]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	public boolean isNet() {

		// 断网
		rlayout_net = view.findViewById(R.id.rlayout_network);
		btn_refresh = view.findViewById(R.id.btn_refresh);
		btn_refresh_two = view.findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		// Offline shows the panel and a toast and sends nothing; online hides the panel and queues
		// the home request.
		if (!NetWorkState.netIsEnable(getActivity())) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			return true;
		}
	}

	/**
	 * 配置circleViewPager
	 */
	@SuppressWarnings("deprecation")
	public void getPic() {

		// The pager is looked up in the activity's platform FragmentManager, not the support
		// manager this fragment uses. If the layout lacks fragment_cycle_viewpager_content, the
		// setup calls below throw.
		cycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);

		// Example: with URLs A, B and C, infos becomes A, B, C and views becomes C, A, B, C, A.
		// The copies at each end let the pager wrap around.
		for (int i = 0; i < imageUrls.length; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(), infos
				.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory
					.getImageView(getActivity(), infos.get(i).getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(true);
		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();

		// getPic depends on imageUrls being filled by onSuccess first; the array is dropped here
		// once the views are built.
		imageUrls = null;
	}

	public void setTabIndex(int index) {
		// do nothing
	}

	public static Fragment newInstance() {
		return new ShouYeFragment();
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.layout_01:// 学校
				Intent intent_01 = new Intent(getActivity(),
						SchoolActivity.class);
				startActivity(intent_01);
				break;
			case R.id.layout_02:// 绑定
				Intent intent_02 = new Intent(getActivity(),
						FamilyActivity.class);
				startActivity(intent_02);
				break;
			case R.id.layout_03:// 订单
				Intent intent_03 = new Intent(getActivity(),
						MyOrderActivity.class);
				startActivity(intent_03);
				break;

			case R.id.layout_11:
				Intent intent_11 = new Intent(getActivity(),
						StudentActivity.class);
				startActivity(intent_11);
				break;
			case R.id.layout_12:// 教学
				Intent intent_12 = new Intent(getActivity(),
						TeachingActivity.class);
				startActivity(intent_12);
				break;
			case R.id.layout_13:// 消息
				Intent intent_13 = new Intent(getActivity(),
						MessageActivity.class);
				startActivity(intent_13);
				break;

			case R.id.btn_refresh_two:// 无网络
				try {
					Intent intent = new Intent(
							Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:// 无网络
				isNet();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 按钮监听
	 */

	private void registerListeners() {

		// 提示
		layout_hint.setOnClickListener(this);
		// 学校
		layout_01.setOnClickListener(this);
		// 绑定
		layout_02.setOnClickListener(this);
		// 订单
		layout_03.setOnClickListener(this);

		layout_11.setOnClickListener(this);
		// 教学
		layout_12.setOnClickListener(this);
		// 消息
		layout_13.setOnClickListener(this);
	}

	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (!Utils.isFastDoubleClick()) {
				if (cycleViewPager.isCycle()) {
					// Subtracts one to skip the leading copy that getPic prepends, so position 1,
					// the first real image, maps to banner index 0.
					position = position - 1;
					try {
						// Type "1" opens LoginActivity when element 3 of the saved data is empty
						// and EventNewActivity otherwise. Any other type opens WebActivity with
						// the row's URL and a title extra of "1". An out-of-range position or null
						// row throws inside the try and is only printed.
						if ("1".equals(banner.get(position).getBner_type())) {
							if ("".equals(SaveData.getData(getActivity())[3])) {
								// 登录
								Intent intent = new Intent(getActivity(),
										LoginActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(),
										EventNewActivity.class);
								startActivity(intent);
							}
						} else {
							Intent intent = new Intent(getActivity(),
									WebActivity.class);
							intent.putExtra("url", banner.get(position)
									.getBner_url());
							intent.putExtra("title", "1");
							startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	private ArrayList<ShouYeResp.Entitis.Rows> banner = new ArrayList<ShouYeResp.Entitis.Rows>();

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking is paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("ShouYeFragment");

		// Each resume repeats the request until dataLoaded is set, so a load that failed offline
		// is retried on the next resume.
		if (dataLoaded == 0) {
			try {
				isNet();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShouYeFragment");
	}

	@Override
	public void onSuccess(Object response) {
		if (1 == tag) {
			if (response instanceof ShouYeResp) {
				EBLog.i("tag==", "tag==" + "1111111");
				ShouYeResp shouYeResponse = (ShouYeResp) response;

				if ("0".equals(shouYeResponse.getSuccess())) {
					EBLog.i("tag==", "tag==" + "1111111");

					// 消息数量
					if ("0".equals(shouYeResponse.getEntities().getTotal()
							.toString())) {
						tv_dian.setVisibility(View.GONE);
					} else {
						tv_dian.setText(shouYeResponse.getEntities().getTotal()
								.toString());
						tv_dian.setVisibility(View.VISIBLE);
					}

					if (bannerLoaded == 0) {

						// Each row's bner_name is appended to URLUtil.PIC in row order, so rows
						// "x" and "y" give PIC+"x" and PIC+"y".
						banner = shouYeResponse.getEntities().getRows();
						List<String> list = new ArrayList<String>();
						list.clear();
						for (int i = 0; i < banner.size(); i++) {
							list.add(URLUtil.PIC
									+ banner.get(i).getBner_name());
						}
						imageUrls = list.toArray(new String[list.size()]);

						// getPic needs at least one image; with no rows the banner stays empty.
						if (imageUrls.length > 0) {
							getPic();
						}
						// Set even when there were no rows, so an empty first banner is never
						// rebuilt.
						bannerLoaded = 1;
					}
					// Any success marks the data as loaded, which stops onResume from requesting
					// again.
					dataLoaded = 1;
				} else {
					EBLog.i("tag==", "tag==" + "22222222");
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

	@Override
	public void clearEditContent() {

	}

	@Override
	public void onError(String errorMsg, String code) {

	}

}
