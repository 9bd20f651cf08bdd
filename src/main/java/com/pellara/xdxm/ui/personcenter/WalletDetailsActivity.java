/*
 * Lists the user's wallet details in an AutoListView. isNet shows or hides the offline layout.
 * When online, it posts message 1 to mHandler, which calls the presenter's family method with
 * entry 3 of the array from SaveData.getData. The presenter replies through onSuccess, which
 * builds a fresh adapter from the returned rows and attaches refresh, load and item listeners.
 * Pull-to-refresh posts the same message and reloads everything. Load-more only ends the loading
 * state.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.WalletDetailsAdapter;
import com.pellara.xdxm.bean.home.WalletDetailsResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.WalletDetailsPresenter;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;
import com.pellara.xdxm.view.AutoListView;

import java.util.ArrayList;

/**
 * 
 * @类描述：钱包明细
 */
public class WalletDetailsActivity extends BaseActivity implements IUserFamilyView {

	private WalletDetailsPresenter mUserWalletDetailsPresenter;

	private WalletDetailsAdapter mAdapter;
	private AutoListView listView;
	private Bundle bundle;
	/**
	 * Passed to listView.setPageSize every time initList runs.
	 */
	private int count = 8;// 初始按每页8个，多的话自动加载
	private int page = 1;
	private int currentPage = 1;// 当前页数
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	String gsids = "";
	String num = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_details);
		super.onCreate(savedInstanceState);
		presenter = mUserWalletDetailsPresenter = new WalletDetailsPresenter();
		mUserWalletDetailsPresenter.attachView(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		listView = findViewById(R.id.listView);
		// Starts the first load. The list only gets an adapter once a successful response arrives.
		isNet();
	}

	private Button btn_refresh, btn_refresh_two;
	private RelativeLayout rlayout_net;

	// 检测是否有网络:----------------------star-----------------------------------
	public boolean isNet() {
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if (!NetWorkState.netIsEnable(WalletDetailsActivity.this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(WalletDetailsActivity.this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		} else {
			rlayout_net.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

		return true;
	}

	// -----------------------end-----------------------------------------

	@Override
	public void onClick(View v) {
		// The base class's onClick is not called here. Fast double clicks are discarded by
		// Utils.isFastDoubleClick.
		if (!Utils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_refresh_two:
				try {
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
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		super.onEventMainThread(event);

	}

	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("钱包明细");
	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	/**
	 * A "0" success with non-null rows rebuilds the list. Null rows or any other code shows the
	 * server message instead. Exceptions while building the list are printed and swallowed.
	 */
	@Override
	public void onSuccess(Object response) {
		if (response instanceof WalletDetailsResp) {
			WalletDetailsResp _response = (WalletDetailsResp) response;
			if ("0".equals(_response.getSuccess())) {
				try {
					// An empty but non-null rows list still reaches initList and produces an empty
					// list.
					if (_response.getEntities().getRows() != null) {
						initList(_response.getEntities().getRows());
					} else {
						showToast(_response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast(_response.getMessage());
			}
		}
	}

	/**
	 * Each call creates a new adapter, so a refresh replaces the shown rows rather than appending
	 * to them. The three listeners are also recreated on every response.
	 */
	private void initList(ArrayList<WalletDetailsResp.Entitis.Rows> Data) {
		listView.setPageSize(count);
		mAdapter = new WalletDetailsAdapter(WalletDetailsActivity.this, Data);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new RefreshListener());// 刷新事件
		listView.setOnLoadListener(new LoadListener());// 加载事件
		listView.setOnItemClickListener(new ItemClickListener());
	}

	// 注册onItemClick事件
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public ItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

		}
	}

	// 注册刷新数据的事件
	class RefreshListener implements AutoListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// The request is only posted here, and onRefreshComplete ends the indicator straight
			// away. The new rows arrive later through onSuccess.
			try {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				listView.onRefreshComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// 注册加载更多事件
	public class LoadListener implements AutoListView.OnLoadListener {
		@Override
		public void onLoad() {
			try {
				// Nothing is fetched. The footer's loading state is simply ended, so no further
				// pages are requested.
				listView.onLoadComplete();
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

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Entry 3 of the stored array is sent as a string. If the array has fewer than
					// four entries or that entry is null, the exception is printed and no request
					// is made.
					mUserWalletDetailsPresenter.family(SaveData.getData(WalletDetailsActivity.this)[3].toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};

}
