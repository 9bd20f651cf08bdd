/*
 * A screen with three tabs over one pull-to-refresh, load-more list: tab 1 shows FamilyPresenter
 * rows through FamilyAdapter, and tabs 2 and 3 show MyOrderPresenter rows through
 * MyOrderTwoAdapter, sharing list_all_two. Clicks, bus events and list callbacks never call a
 * presenter directly; they post messages to mHandler, where 888 rebuilds the adapter for the
 * current tag and 1 to 3 send a first-page or next-page request. Results come back through
 * onSuccess and onError, which clear or append rows and keep the paging counters pageNum and
 * currentPage, shared by all tabs and reset by putData. Pages are requested by cursor: the od_id
 * of the last loaded row is sent, or "0" for the first page.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.FamilyAdapter;
import com.pellara.xdxm.adapter.MyOrderTwoAdapter;
import com.pellara.xdxm.bean.home.FamilyResp;
import com.pellara.xdxm.bean.home.MyOrderResp;
import com.pellara.xdxm.biz.personcenter.FamilyPresenter;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.MyOrderPresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

public class FamilyActivity extends BaseActivity implements IUserFamilyView {
	private TextView tv_paid, tv_invite, tv_apply;
	private LinearLayout layout_paid, layout_invite, layout_apply;
	private ImageView iv_xian, iv_empty;
	/**
	 * Underlines under the three tab labels; setColor shows the one under the selected tab.
	 */
	private View view_xian01, view_xian02, view_xian03;

	private FamilyAdapter mAdapter;
	private MyOrderTwoAdapter mAdapterTwo;

	private AutoListView listView;

	/**
	 * Per-tab first-load flags: while a flag is 0 the handler sends that tab's first-page request
	 * with cursor "0" and sets it to 1, so later messages for the tab take the next-page path
	 * until putData clears it again.
	 */
	private int one = 0, two = 0, three = 0;
	// 每页加载的条目数
	private int count = 10;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	/**
	 * pageNum is one past the index of the row whose od_id is the next cursor: with 10 rows loaded
	 * it is 10, so row 9 supplies the cursor. currentPage takes the value of pageNum each time a
	 * non-empty page arrives.
	 */
	private int pageNum = 10, pageNumTwo = 10, pageNumThree = 10;
	private int currentPage = 0, currentPageTwo = 0, currentPageThree = 0;
	/**
	 * True for a first-page load, false for a load-more; onSuccess uses it to choose between
	 * clearing and appending the rows, and onError and onSuccess use it to choose which list
	 * completion call ends the spinner.
	 */
	private Boolean isRefresh = true;
	private RelativeLayout rlayout_net, rlayout_blank;
	private Button btn_refresh, btn_refresh_two;
	private FamilyPresenter mUserFamilyPresenter;
	private MyOrderPresenter mUserMyOrderPresenter;
	private Bundle bundle;
	/**
	 * Filled from the tapped row just before the detail screen is opened.
	 */
	String gsids = "", num = "";
	/**
	 * Current tab, 1 to 3; tab 1 reads FamilyResp through list_all, any other value reads
	 * MyOrderResp through list_all_two.
	 */
	private int tag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_family);
		super.onCreate(savedInstanceState);
		// The base-class presenter field is assigned twice, so it ends up holding the
		// MyOrderPresenter; both presenters still get this view attached.
		presenter = mUserFamilyPresenter = new FamilyPresenter();
		mUserFamilyPresenter.attachView(this);// 关联
		presenter = mUserMyOrderPresenter = new MyOrderPresenter();
		mUserMyOrderPresenter.attachView(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		tv_paid = findViewById(R.id.tv_paid);
		tv_invite = findViewById(R.id.tv_invite);
		tv_apply = findViewById(R.id.tv_apply);

		layout_paid = findViewById(R.id.layout_paid);
		layout_invite = findViewById(R.id.layout_invite);
		layout_apply = findViewById(R.id.layout_apply);

		iv_xian = findViewById(R.id.iv_xian);
		view_xian01 = findViewById(R.id.view_xian01);
		view_xian02 = findViewById(R.id.view_xian02);
		view_xian03 = findViewById(R.id.view_xian03);

		listView = findViewById(R.id.listView);

		isNet();

	}

	/**
	 * Looks up the offline and empty panels and wires their buttons, then either shows the offline
	 * panel and returns false, or hides it and starts loading tab 1.
	 */
	public boolean isNet() {
		rlayout_net = findViewById(R.id.rlayout_network);
		rlayout_blank = findViewById(R.id.rlayout_blank);

		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);

		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			// Messages on one handler run in the order sent, so 888 builds the adapter for the
			// current tag before message 1 sends the first tab-1 request, whose reply then
			// notifies that adapter.
			Message message = new Message();
			message.what = 888;
			mHandler.sendMessage(message);
			message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		// When Utils.isFastDoubleClick returns true the whole click is dropped.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.layout_paid:
				tag = 1;
				putData(1);
				setColor(1);
				break;
			case R.id.layout_invite:
				tag = 2;
				putData(2);
				setColor(2);
				break;
			case R.id.layout_apply:
				tag = 3;
				putData(3);
				setColor(3);
				break;
			// Opens the system Wi-Fi settings; a missing settings screen is caught and only
			// printed.
			case R.id.btn_refresh_two:
				try {
					Intent intent = new Intent(
							android.provider.Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			// Runs the network check again, which reloads tab 1 if the network is back.
			case R.id.btn_refresh:
				isNet();
				return;
			}
		}
	}

	@Override
	public void initListeners() {
		layout_paid.setOnClickListener(this);
		layout_invite.setOnClickListener(this);
		layout_apply.setOnClickListener(this);
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// Reloads the tab named by the event's obj; "1" and "2" pick those tabs and any other
		// value picks tab 3. The handler sets tag when the posted message runs.
		if ("StudentInformationActivity".equals(event.id)) {
			if ("1".equals(event.obj)) {
				putData(1);
				setColor(1);
			} else if ("2".equals(event.obj)) {
				putData(2);
				setColor(2);
			} else {
				putData(3);
				setColor(3);
			}
		}
		super.onEventMainThread(event);
	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("接家教");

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
	public void onSuccess(Object response) {
		// Needs both the current tab and the response type, so a FamilyResp that arrives after the
		// user has moved to tab 2 or 3 is dropped.
		if (1 == tag && response instanceof FamilyResp) {
			FamilyResp familyResponse = (FamilyResp) response;
			if ("0".equals(familyResponse.getSuccess())) {
				EBLog.i("==", "familyResponse.getEntities().getRows()=="
						+ familyResponse.getEntities().getRows());
				EBLog.i("==", "familyResponse.getEntities().getRows().size()=="
						+ familyResponse.getEntities().getRows().size());
				if (familyResponse.getEntities().getRows().size() != 0) {// 当获取的数据的大小不为0时
					EBLog.i("==", "tag==1111111");
					EBLog.i("==", "isRefresh==" + isRefresh);
					EBLog.i("==", "currentPage==" + currentPage);
					EBLog.i("==", "pageNum==" + pageNum);
					currentPage = pageNum;// 每一次加载完成之后修改当前页数为pageNum的值
					if (isRefresh) {// 刷新时清空列表并重新加载数据
						listView.onRefreshComplete();
						list_all.clear();
						for (int i = 0; i < familyResponse.getEntities()
								.getRows().size(); i++) {
							list_all.add(familyResponse.getEntities().getRows()
									.get(i));
						}
						EBLog.i("==", "tag==true");
						// After a refresh, 888 rebuilds the adapter over the refilled list and
						// sets the list listeners again.
						Message message = new Message();
						message.what = 888;
						mHandler.sendMessage(message);
					} else {// 加载更多时将数据添加到后面
						EBLog.i("==", "tag==false");
						listView.onLoadComplete();
						if (familyResponse.getEntities().getRows() != null) {
							EBLog.i("==", "tag==888");
							for (int i = 0; i < familyResponse.getEntities()
									.getRows().size(); i++) {
								list_all.add(familyResponse.getEntities()
										.getRows().get(i));
							}
						} else {
							EBLog.i("==", "tag==999");
							listView.setResultSize(0);
							showToast("全部加载完成");
						}
					}
					EBLog.i("==",
							"size=="
									+ familyResponse.getEntities().getRows()
											.size());
					// 用本次返回的条目数判断是否还有更多数据
					listView.setResultSize(familyResponse.getEntities()
							.getRows().size());
					// 返回的条目数不等于10说明是最后一页数据
					if (10 != familyResponse.getEntities().getRows().size()) {
						showToast("全部加载完成");
					}
					// mAdapter was built by an earlier 888 over list_all; because the list is
					// changed in place, the notify makes it show the new rows.
					mAdapter.notifyDataSetChanged();
					listView.setVisibility(View.VISIBLE);
					rlayout_blank.setVisibility(View.GONE);
				} else {
					if (isRefresh) {
						listView.onRefreshComplete();
						// currentPage of 0 means no page has arrived since the last putData, so an
						// empty reply empties the list and shows the blank panel when the server
						// total is "0".
						if (currentPage == 0) {
							notifys();
							if ("0".equals(familyResponse.getEntities()
									.getTotal())) {
								listView.setVisibility(View.GONE);
								rlayout_blank.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.VISIBLE);
								rlayout_blank.setVisibility(View.GONE);
							}
						}
					} else {
						EBLog.i("==", "tag==false");
						listView.onLoadComplete();
						EBLog.i("==", "tag==999");
						listView.setResultSize(0);
						showToast("全部加载完成");
					}
					// Shown for every empty reply, after any of the toasts above.
					showToast(familyResponse.getMessage());
				}
			} else {
				showToast(familyResponse.getMessage());
				listView.setVisibility(View.GONE);
			}
		}
		
		
		// Same flow as tab 1 for tabs 2 and 3, writing into list_all_two and notifying
		// mAdapterTwo.
		if (1 != tag && response instanceof MyOrderResp) {
			EBLog.i("tag==", "tag==1111111");
			MyOrderResp myOrderResponse = (MyOrderResp) response;
			if ("0".equals(myOrderResponse.getSuccess())) {
				EBLog.i("tag==", "tag==1111111");
				EBLog.i("==", "myOrderResponse.getEntities().getRows()=="
						+ myOrderResponse.getEntities().getRows());
				EBLog.i("==", "myOrderResponse.getEntities().getRows().size()=="
						+ myOrderResponse.getEntities().getRows().size());
				if (myOrderResponse.getEntities().getRows().size() != 0) {// 当获取的数据的大小不为0时
					// With 10 rows after a first page this becomes 10, which the next load-more
					// uses to pick row 9 as the cursor.
					currentPage = pageNum;// 每一次加载完成之后修改当前页数为pageNum的值
					if (isRefresh) {// 刷新时清空列表并重新加载数据
						listView.onRefreshComplete();
						list_all_two.clear();
						for (int i = 0; i < myOrderResponse.getEntities()
								.getRows().size(); i++) {
							list_all_two.add(myOrderResponse.getEntities()
									.getRows().get(i));
						}
						EBLog.i("==", "tag==true");
						// On the first tab-2 or tab-3 refresh this is what creates mAdapterTwo
						// over the rows just added.
						Message message = new Message();
						message.what = 888;
						mHandler.sendMessage(message);
					} else {// 加载更多时将数据添加到后面
						EBLog.i("==", "tag==false");
						listView.onLoadComplete();
						if (myOrderResponse.getEntities().getRows() != null) {
							EBLog.i("==", "tag==888");
							for (int i = 0; i < myOrderResponse.getEntities()
									.getRows().size(); i++) {
								list_all_two.add(myOrderResponse.getEntities()
										.getRows().get(i));
							}
						} else {
							EBLog.i("==", "tag==999");
							listView.setResultSize(0);
							showToast("全部加载完成");
						}
					}
					EBLog.i("==",
							"size=="
									+ myOrderResponse.getEntities().getRows()
											.size());
					// 用本次返回的条目数判断是否还有更多数据
					listView.setResultSize(myOrderResponse.getEntities()
							.getRows().size());
					// 返回的条目数不等于10说明是最后一页数据
					if (10 != myOrderResponse.getEntities().getRows().size()) {
						showToast("全部加载完成");
					}
					listView.setVisibility(View.VISIBLE);
					rlayout_blank.setVisibility(View.GONE);
					// On the first visit to tab 2 or 3, message 888 builds mAdapterTwo over these rows.
					if (mAdapterTwo != null) {
						mAdapterTwo.notifyDataSetChanged();
					}
				} else {
					// Empty reply: on a first page it clears the rows and shows the blank panel
					// when total is "0"; on a load-more it marks the end with a result size of 0.
					if (isRefresh) {
						listView.onRefreshComplete();
						if (currentPage == 0) {
							// Empties the rows of tabs 2 and 3 and puts their adapter on the list.
							listView.setResultSize(0);
							list_all_two.clear();
							Message message = new Message();
							message.what = 888;
							mHandler.sendMessage(message);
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
						EBLog.i("==", "tag==false");
						listView.onLoadComplete();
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
			}
		}
	}

	@Override
	public void onError(String errorMsg, String code) {
		// Ends whichever spinner is running. For a load-more, the handler had already moved
		// pageNum on: with 10 rows loaded it went from 10 to 20 while currentPage stayed 10, and
		// the failure sets it back to 10.
		if (isRefresh) {
			listView.onRefreshComplete();
		} else {
			listView.onLoadComplete();
			// A retry asks for the same page again.
			pageNum = currentPage;
		}
		showToast(errorMsg);
	}

	/**
	 * Empties tab 1's rows and reports a result size of 0 to the list, then redraws through
	 * mAdapter.
	 */
	private void notifys() {
		listView.setResultSize(0);
		list_all.clear();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Row lists owned by this activity and handed to the adapters; they are only cleared and
	 * refilled, so an adapter built earlier keeps seeing the current rows.
	 */
	private ArrayList<FamilyResp.Entitis.Rows> list_all = new ArrayList<FamilyResp.Entitis.Rows>();
	private ArrayList<MyOrderResp.Entitis.Rows> list_all_two = new ArrayList<MyOrderResp.Entitis.Rows>();

	/**
	 * Builds the adapter for the current tag over its row list and attaches it with the refresh,
	 * load-more and row-click listeners; it runs on each 888 message and replaces the earlier
	 * adapter and listeners.
	 */
	private void initList() {

		EBLog.i("==", "rows==" + list_all.toString());
		// count, 10, is the page size given to the list.
		listView.setPageSize(count);
		if (1 == tag) {
			mAdapter = new FamilyAdapter(this, list_all);
			listView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapterTwo = new MyOrderTwoAdapter(this, list_all_two, tag);
			listView.setAdapter(mAdapterTwo);
			mAdapterTwo.notifyDataSetChanged();
		}
		// 设置顶部刷新的监听
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 重新加载当前标签页的第一页数据
				try {
					// A pull-down restarts the current tab from its first page through putData.
					putData(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 设置底部加载的监听，一般是分页获取数据
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					// Reaching the bottom asks for the next page of the current tab without
					// resetting the counters.
					putDataTwo(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 列表中每一个item中的点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				try {
					if (1 == tag) {
						// The click position is one past the row index: position 1 opens row 0. A
						// position outside the list throws, and the catch only prints it.
						gsids = list_all.get(position - 1).getOd_jzid();
						num=list_all.get(position - 1).getOd_id()+"";
						bundle = new Bundle();
						bundle.putString("ifs", tag + "");
						// Tab 1 sends "2" under "tag", while tabs 2 and 3 send their own tab
						// number; "ifs" always carries the tab number.
						bundle.putString("tag", "2");
						bundle.putString("gsids", gsids);
						bundle.putString("num", num + "");
						startActivity(StudentInformationActivity.class, bundle);
					}
					if (2 == tag) {
						gsids = list_all_two.get(position - 1).getOd_jzid();
						num = list_all_two.get(position - 1).getOd_id() + "";
						bundle = new Bundle();
						bundle.putString("ifs", tag + "");
						bundle.putString("tag", tag + "");
						bundle.putString("gsids", gsids);
						bundle.putString("num", num + "");
						startActivity(StudentInformationActivity.class, bundle);
					}
					if (3 == tag) {
						gsids = list_all_two.get(position - 1).getOd_jzid();
						num = list_all_two.get(position - 1).getOd_id() + "";
						bundle = new Bundle();
						bundle.putString("ifs", tag + "");
						bundle.putString("tag", tag + "");
						bundle.putString("gsids", gsids);
						bundle.putString("num", num + "");
						startActivity(StudentInformationActivity.class, bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Created on the main thread, so messages run there one at a time after the posting method has
	 * returned.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 888:
				// 初始化主页面列表
				initList();
				break;
			case 1:
				try {
					tag = 1;
					EBLog.i("==", "00000");
					// First load: the fourth value from SaveData and cursor "0" are passed to the
					// presenter.
					if (one == 0) {
						EBLog.i("==", "1111");
						mUserFamilyPresenter.family(SaveData.getData(FamilyActivity.this)[3].toString(),"0");
						 one = 1;
					} else {
						EBLog.i("==", "22222");
						EBLog.i("==", "list_all=="+ list_all.get(pageNum - 1).getOd_id());
						// Next page: sent only when at least count rows are loaded; otherwise, or
						// when the log above reads past the end of the list, no request goes out.
						if (count <= list_all.size()) {
							mUserFamilyPresenter.family(SaveData.getData(FamilyActivity.this)[3].toString(),list_all.get(pageNum - 1).getOd_id()+"");
							// After the cursor request, pageNum moves one page on: with
							// currentPage 10 and count 10 it becomes 20, so the next load-more
							// uses row 19.
							pageNum = currentPage + count;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					tag = 2;
					if (two == 0) {
						EBLog.i("==", "1111");
						// Tab 2 passes "2" as the second argument; tab 3 below passes "0" to the
						// same call.
						mUserMyOrderPresenter.getData(SaveData.getData(FamilyActivity.this)[3].toString(), "2", "0");
						two = 1;
					} else {
						EBLog.i("==", "22222");
						EBLog.i("==",
								"list_all_two=="
										+ list_all_two.get(pageNum - 1).getOd_id());
						if (count <= list_all_two.size()) {
							mUserMyOrderPresenter.getData(SaveData.getData(FamilyActivity.this)[3].toString(),
									"2", list_all_two.get(pageNum - 1).getOd_id()+"");
							pageNum = currentPage + count;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					tag = 3;
					if (three == 0) {
						EBLog.i("==", "1111");
						mUserMyOrderPresenter.getData(SaveData.getData(FamilyActivity.this)[3].toString(), "0", "0");
						three = 1;
					} else {
						EBLog.i("==", "22222");
						EBLog.i("==",
								"list_all_two=="
										+ list_all_two.get(pageNum - 1).getOd_id());
						if (count <= list_all_two.size()) {
							mUserMyOrderPresenter.getData(SaveData.getData(FamilyActivity.this)[3].toString(),
									"0", list_all_two.get(pageNum - 1).getOd_id()+"");
							pageNum = currentPage + count;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};

	/**
	 * Starts a first-page load of a tab. The flag and counter resets follow sendMessage but still
	 * happen before the message runs, so the handler sees flag 0 and sends cursor "0".
	 */
	public void putData(int tab) {
		if (1 == tab) {
			try {
				isRefresh = true;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);

				one = 0;
				pageNum = count;// 重置为每页的条目数
				currentPage = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (2 == tab) {
			try {
				isRefresh = true;
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);

				two = 0;
				pageNum = count;// 重置为每页的条目数
				currentPage = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (3 == tab) {
			try {
				isRefresh = true;
				Message message = new Message();
				message.what = 3;
				mHandler.sendMessage(message);

				three = 0;
				pageNum = count;// 重置为每页的条目数
				currentPage = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts a load-more for a tab; the flags and counters are kept, so the handler takes the
	 * next-page path.
	 */
	public void putDataTwo(int tab) {
		if (1 == tab) {
			try {
				isRefresh = false;
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (2 == tab) {
			try {
				isRefresh = false;
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (3 == tab) {
			try {
				isRefresh = false;
				Message message = new Message();
				message.what = 3;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// When isfreshListView is true, coming back to this screen reloads tab 1 from its first
		// page and highlights it.
		if (isfreshListView) {
			try {
				putData(1);
				setColor(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Colours the selected tab's label with hong and shows its underline; the others get hei01 and
	 * INVISIBLE underlines, which keep their space. Any value other than 1 or 2 selects tab 3.
	 */
	private void setColor(int tab) {
		if (1 == tab) {
			tv_paid.setTextColor(getResources().getColor(R.color.hong));
			view_xian01.setVisibility(View.VISIBLE);
			tv_invite.setTextColor(getResources().getColor(R.color.hei01));
			view_xian02.setVisibility(View.INVISIBLE);
			tv_apply.setTextColor(getResources().getColor(R.color.hei01));
			view_xian03.setVisibility(View.INVISIBLE);
		} else if (2 == tab) {
			tv_paid.setTextColor(getResources().getColor(R.color.hei01));
			view_xian01.setVisibility(View.INVISIBLE);
			tv_invite.setTextColor(getResources().getColor(R.color.hong));
			view_xian02.setVisibility(View.VISIBLE);
			tv_apply.setTextColor(getResources().getColor(R.color.hei01));
			view_xian03.setVisibility(View.INVISIBLE);
		} else {
			tv_paid.setTextColor(getResources().getColor(R.color.hei01));
			view_xian01.setVisibility(View.INVISIBLE);
			tv_invite.setTextColor(getResources().getColor(R.color.hei01));
			view_xian02.setVisibility(View.INVISIBLE);
			tv_apply.setTextColor(getResources().getColor(R.color.hong));
			view_xian03.setVisibility(View.VISIBLE);
		}
	}
}
