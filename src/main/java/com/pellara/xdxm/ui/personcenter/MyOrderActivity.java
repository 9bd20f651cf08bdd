/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list. When the network is up,
 * isNet posts message 888 to mHandler to build the adapter and list listeners, then message 1 to
 * request a page through MyOrderPresenter. onSuccess either replaces or extends the shared
 * list_all, and the adapter renders it. Paging is cursor-based: the od_id of a row already loaded
 * tells the presenter where the next page starts. Pull-to-refresh goes through putData, load-more
 * goes through putDataTwo, and both end in a message-1 request.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.MyOrderAdapter;
import com.pellara.xdxm.bean.home.MyOrderResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MyOrderPresenter;
import com.pellara.xdxm.biz.personcenter.NewlyCourseNoPresenter;
import com.pellara.xdxm.biz.personcenter.NewlyCourseTwosAdapterPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements IUserFamilyView {

	/**
	 * Only this presenter fetches the order rows handled in onSuccess; the other two are just
	 * attached to this view in onCreate.
	 */
	private MyOrderPresenter mUserMyOrderPresenter;// 表示器层
	private NewlyCourseNoPresenter mUserNewlyCoursePresenterTwo;// 表示器层
	private NewlyCourseTwosAdapterPresenter mUserNewlyCourseTwosAdapterPresenter;

	private DialogView dialogView; // 加载中

	private RelativeLayout rlayout_net;
	private RelativeLayout rlayout_blank;
	private Button btn_refresh;
	private Button btn_refresh_two;

	private AutoListView listView;

	private MyOrderAdapter mAdapter;

	/**
	 * Page size passed to the list view; onSuccess also treats 10 rows as a full page.
	 */
	private int count = 10;
	public boolean isfresh = false;
	public boolean isfreshListView = false;

	// 分页查询
	private int pageNum = 10;
	/**
	 * currentPage holds the pageNum of the last page that returned rows, and onError rolls pageNum
	 * back to it.
	 */
	private int currentPage = 0;
	private Boolean isRefresh = true;
	/**
	 * Zero means the next message-1 request is the first page and uses cursor "0"; the handler
	 * then sets it to 1 and putData resets it to 0.
	 */
	private int one = 0;
	private int tag = 1;
	/**
	 * The same list instance is handed to each MyOrderAdapter, so changes here show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MyOrderResp.Entitis.Rows> list_all = new ArrayList<MyOrderResp.Entitis.Rows>();

	/**
	 * Runs on the main thread, so list_all, pageNum and currentPage are only touched there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					tag = 1;
					// For later pages the cursor is the od_id at index pageNum-1. For example,
					// after a first page of 10 rows pageNum is 10, so list_all[9] is sent and
					// pageNum moves to 20.
					if (one == 0) {
						EBLog.i("==", "1111");
						mUserMyOrderPresenter.getData(SaveData
								.getData(MyOrderActivity.this)[3].toString(),"1", "0");
						one=1;
					} else {
						EBLog.i("==", "22222");
						EBLog.i("==","list_all=="+ list_all.get(pageNum-1).getOd_id());
						if (10 <= list_all.size()) {
							mUserMyOrderPresenter.getData(SaveData
									.getData(MyOrderActivity.this)[3].toString(),"1", list_all.get(pageNum-1).getOd_id()+"");
							// currentPage is still 10 here, so pageNum becomes 20; onSuccess then
							// copies 20 into currentPage once the page arrives.
							pageNum = currentPage + 10;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 888:
				initList();
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_order);
		super.onCreate(savedInstanceState);
	
		// The inherited presenter field ends up holding the last presenter assigned.
		presenter = mUserMyOrderPresenter = new MyOrderPresenter();
		mUserMyOrderPresenter.attachView(this);

		presenter = mUserNewlyCoursePresenterTwo = new NewlyCourseNoPresenter();
		mUserNewlyCoursePresenterTwo.attachView(this);

		presenter = mUserNewlyCourseTwosAdapterPresenter = new NewlyCourseTwosAdapterPresenter();
		mUserNewlyCourseTwosAdapterPresenter.attachView(this);

	}

	@Override
	public void initViews() {
		dialogView = new DialogView(this);
		listView = findViewById(R.id.listView); // listview
		// Looks up the network and blank views and starts the first load if there is a connection.
		isNet();
	}
	@Override
	public void initListeners() {

	}
	@Override
	public void initData() {

	}
	
	/**
	 * 消息事件回调
	 * @param event 接收事件
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		// Only logs the payload; all other handling is left to the base class.
		if ("StudentInformationActivity".equals(event.id) && event.obj != null) {
			EBLog.i("event.obj=1=", event.obj);
		}
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Clicks that come too quickly after the previous one are ignored entirely, including the
		// base class handling.
		if (!Utils.isFastDoubleClick()){
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break; 
			case R.id.layout_paid:
				tag=1;
				putData(1);
				break;
			case R.id.btn_refresh_two:
				try {
					Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:
				// isNet does not reset one, so after the first load this retry follows the cursor
				// branch.
				isNet();
				break;
			default:
				break;
			}
			super.onClick(v);
		}
	}
	

	/**
	 *设置头部
	 */
	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("我的订单");
	}
		
	// 判断网络的状态
	public boolean isNet() {
		rlayout_net = findViewById(R.id.rlayout_network);
		rlayout_blank = findViewById(R.id.rlayout_blank);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		// When offline, the adapter is not built and no request is sent until btn_refresh is
		// pressed.
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			// 888 is queued before 1 so that initList creates mAdapter before any response calls
			// notifyDataSetChanged.
			Message message = new Message();
			message.what = 888;
			mHandler.sendMessage(message);

			Message pageMessage = new Message();
			pageMessage.what = 1;
			mHandler.sendMessage(pageMessage);

			return true;
		}
	}

	@Override
	public void onError(String errorMsg, String code) {
		// A failed load-more with currentPage 10 and pageNum 20 resets pageNum to 10, so the next
		// try sends list_all[9] again.
		if (isRefresh) {
			listView.onRefreshComplete(); // 下拉刷新完成
		} else {
			listView.onLoadComplete(); // 分页结束
			// A retry asks for the same page again.
			pageNum = currentPage;
		}
		showToast(errorMsg);
	}

	@Override
	public void onSuccess(Object response) {
      EBLog.i("tag==", "tag=="+ tag);
		if (response instanceof MyOrderResp) {
			EBLog.i("tag==", "tag==1111111");
			MyOrderResp myOrderResponse = (MyOrderResp) response;
			// The string "0" marks success; any other value shows the blank view.
			if ("0".equals(myOrderResponse.getSuccess())) {
				EBLog.i("tag==", "tag==1111111");
				if (myOrderResponse.getEntities().getRows().size() != 0) {
					// Confirms the cursor advance made by the handler, so a later error rolls back
					// only to here.
					currentPage = pageNum;
					if (isRefresh) {
						listView.onRefreshComplete(); // 下拉刷新完成
						list_all.clear(); // 刷新时，先清除
						for (int i = 0; i < myOrderResponse.getEntities()
								.getRows().size(); i++) {
							list_all.add(myOrderResponse.getEntities()
									.getRows().get(i));
						}
						EBLog.i("==", "tag==" + isRefresh);
						Message message = new Message();
						message.what = 888;
						// Refresh rebuilds the adapter and listeners through initList, while
						// load-more only notifies the existing adapter.
						mHandler.sendMessage(message);
					} else {
						EBLog.i("==", "tag==" + isRefresh);
						listView.onLoadComplete(); // 分页结束
						if (myOrderResponse.getEntities().getRows() != null) {
							EBLog.i("==", "tag==888");
							for (int i = 0 ; i< myOrderResponse.getEntities().getRows().size();i++) {
								list_all.add(myOrderResponse.getEntities().getRows().get(i));
							}
						} else {
							EBLog.i("==", "tag==999");
							listView.setResultSize(0);
							showToast("全部加载完成");
						}
					}
					EBLog.i("==", "size==" + myOrderResponse.getEntities().getRows().size());
					listView.setResultSize(myOrderResponse.getEntities()
							.getRows().size());
					// A short page, such as 7 rows, means the server has no more, so "全部加载完成" is
					// shown. A full page of 10 shows nothing.
					if (10 != myOrderResponse
							.getEntities().getRows().size()) {
						showToast("全部加载完成");
					}
					mAdapter.notifyDataSetChanged();

					listView.setVisibility(View.VISIBLE);
					rlayout_blank.setVisibility(View.GONE);
				} else {
					if (isRefresh) {
						listView.onRefreshComplete(); // 下拉刷新完成
						// The empty state is decided only when nothing has loaded yet: a total of
						// "0" shows the blank layout.
						if (currentPage == 0) {
							if ("0".equals(myOrderResponse.getEntities()
									.getTotal())) {
								listView.setVisibility(View.GONE);
								rlayout_blank.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.VISIBLE);
								rlayout_blank.setVisibility(View.GONE);
							}
						}
					} else {
						EBLog.i("==", "tag==" + isRefresh);
						listView.onLoadComplete(); // 分页结束
						EBLog.i("==", "tag==999");
						listView.setResultSize(0);
						showToast("全部加载完成");
					}
					showToast(myOrderResponse.getMessage());
				}
			} else {
				EBLog.i("tag==", "tag==22222222");
				showToast(myOrderResponse.getMessage());
				listView.setVisibility(View.GONE);
				rlayout_blank.setVisibility(View.VISIBLE);
			}
		} 
	}

	/**
	 * 初始化List
	 */
	private void initList() {
		listView.setPageSize(count);
		// tag is copied into the adapter when it is built, so a later change to tag needs initList
		// to run again.
		mAdapter = new MyOrderAdapter(this, list_all,tag);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					putData(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 设置加载监听
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					putDataTwo(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EBLog.i("==", "position==" + position);
				if (1 == tag) {
					// Positions are offset by one, so position 1 opens list_all[0].
					String gsids = list_all.get(position - 1).getOd_jzid();
					String num = list_all.get(position - 1).getOd_id()+"";
					String od_tel = list_all.get(position - 1).getOd_tel()+"";
					Bundle bundle = new Bundle();
					bundle.putString("tag", tag + "");
					bundle.putString("gsids", gsids);
					bundle.putString("num", num);
					bundle.putString("od_tel", od_tel);
					startActivity(StudentInformationActivity.class, bundle);
				}

				// tag is only ever set to 1 in this class, so the tag 2 and tag 3 branches do not
				// run.
				if (2 == tag) {
					String gsids = list_all.get(position - 1).getOd_jzid();
					String num = list_all.get(position - 1).getOd_id()+"";
					Bundle bundle = new Bundle();
					bundle.putString("tag", tag + "");
					bundle.putString("gsids", gsids);
					bundle.putString("num", num);
					startActivity(StudentInformationActivity.class, bundle);
				}
				
				if (3 == tag) {
					String gsids = list_all.get(position - 1).getOd_jzid();
					String num = list_all.get(position - 1).getOd_id()+"";
					Bundle bundle = new Bundle();
					bundle.putString("tag", tag + "");
					bundle.putString("gsids", gsids);
					bundle.putString("num", num);
					startActivity(StudentInformationActivity.class, bundle);
				}

			}
		});
	}

	/**
	 * 请求数据（刷新）
	 * 
	 * @param type 列表类型
	 */
	public void putData(int type) {
		// The resets below still apply to the queued request, because the handler runs it only
		// after this method returns on the main thread.
		if (1 == type) {
			try {
				isRefresh = true;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
				one = 0;
				pageNum = 10;
				currentPage = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求数据（加载下一页）
	 * 
	 * @param type 列表类型
	 */
	public void putDataTwo(int type) {
		if (1 == type) {
			try {
				// Leaves pageNum and one alone, so the handler takes its cursor branch.
				isRefresh = false;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isfreshListView is a public flag; while it is set, every resume reloads from the first
		// page.
		if (isfreshListView) {
			try {
				putData(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showLoading() {
		dialogView.showWaitProgerssDialog(true);
	}

	@Override
	public void hideLoading() {
		dialogView.dimissWaitDialog();
	}

	@Override
	public void clearEditContent() {
	}
}
