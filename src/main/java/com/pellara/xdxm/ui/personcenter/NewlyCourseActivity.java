/*
 * Lets the user pick a subject and pass it on to a next screen. Three presenters load data through
 * mHandler: message 1 loads the first tab's rows, message 2 loads the second tab's groups, and
 * message 3 loads the sub-subjects of a tapped group. Each message first sets the shared tag
 * field, so onSuccess knows which response to accept and which builder to call. First-tab rows are
 * picked straight from the list, while second-tab groups open a popup of their sub-subjects. Any
 * pick records type, subject_id and the name shown in tv_selected, and btn_next forwards these
 * with new_remark to one of two activities chosen by type.
 */
package com.pellara.xdxm.ui.personcenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.adapter.CoursePopGroupAdapter;
import com.pellara.xdxm.adapter.NewlyCourseAdapter;
import com.pellara.xdxm.adapter.NewlyCourseTwosAdapter;
import com.pellara.xdxm.bean.home.NewlyCourseNoResp;
import com.pellara.xdxm.bean.home.NewlyCourseResp;
import com.pellara.xdxm.bean.home.NewlyCourseTwosResp;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.NewlyCourseNoPresenter;
import com.pellara.xdxm.biz.personcenter.NewlyCoursePresenter;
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

public class NewlyCourseActivity extends BaseActivity implements IUserFamilyView{

	private TextView tv_selected;
	private TextView tv_selected_toast;
	private LinearLayout layout_toast ;
	private Button btn_next ;
	private DialogView dialogView ;
	/**list*/
	private AutoListView listView;
	private NewlyCourseAdapter mAdapter;
	private NewlyCourseTwosAdapter mAdapterTwo;
	private NewlyCoursePresenter mUserNewlyCoursePresenter ;
	private 	NewlyCourseNoPresenter mUserNewlyCoursePresenterTwo ;
	private 	NewlyCourseTwosAdapterPresenter mUserNewlyCourseTwosAdapterPresenter ;
	
	/**
	 * Page size handed to AutoListView.setPageSize by both list builders.
	 */
	private int count = 8;	
	private int page = 1;
	private int currentPage = 1;
	public boolean isfresh=false;
	public boolean isfreshListView=false;
	
	/**撑与非撑*/
	private 	TextView tv_major;
	private	TextView tv_no_major;
	
	private 	View view_xian01;
	private 	View view_xian02;
	private LinearLayout layout_major;
	private LinearLayout layout_no_major;
	
	/**list*/
	private 	int countTwo = 8;	
	private int pageTwo = 1;
	private int currentPageTwo = 1;
	public boolean isfreshTwo=false;
	public boolean isfreshListViewTwo=false;
	/**
	 * Position of the last tapped group in the second list; starts at 0 and decides whether
	 * consumeList is cleared before a popup is filled again.
	 */
	private	int listTag = 0;
	/**
	 * Kind of request last sent (1, 2 or 3); onSuccess routes each response by it. It starts at 1
	 * to match the first load that isNet sends.
	 */
	private int tag = 1;

	/**是否重修*/
     private String new_remark="0";
     /**科目类型*/
	private String type = "0";
	/**科目ID*/
	private String subject_id = "";
	   /**科目名称*/
	private String new_course = "";
	
	/**无网络提示*/
	private Button btn_refresh ;
	private Button btn_refresh_two ;
	private RelativeLayout rlayout_net ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_newly_course);
		super.onCreate(savedInstanceState);
		// The shared presenter field is assigned three times, so it ends up holding the last
		// presenter created; each of the three is attached to this view on its own.
		presenter=mUserNewlyCoursePresenter =new NewlyCoursePresenter();
		mUserNewlyCoursePresenter.attachView(this);
		presenter=mUserNewlyCoursePresenterTwo =new NewlyCourseNoPresenter();
		mUserNewlyCoursePresenterTwo.attachView(this);
		presenter=mUserNewlyCourseTwosAdapterPresenter =new NewlyCourseTwosAdapterPresenter();
		mUserNewlyCourseTwosAdapterPresenter.attachView(this);
	}

	@Override
	public void initViews() {
		
		dialogView = new DialogView(this);
		// Screen size in pixels, used later as the popup's width and height.
		heightScreen= EBApplication.metrics.heightPixels;
		widthScreen= EBApplication.metrics.widthPixels;
		tv_selected	= findViewById(R.id.tv_selected);	
		tv_selected_toast	= findViewById(R.id.tv_selected_toast);
		layout_toast = findViewById(R.id.layout_toast);
		btn_next	= findViewById(R.id.btn_next);
		tv_major	= findViewById(R.id.tv_major);	
		tv_no_major	= findViewById(R.id.tv_no_major);
		layout_major	= findViewById(R.id.layout_major);
		layout_no_major	= findViewById(R.id.layout_no_major);
		view_xian01	= findViewById(R.id.view_xian01);
		view_xian02	= findViewById(R.id.view_xian02);
		/**list*/
		listView = findViewById(R.id.listView) ;
		
		isNet();
	}
	
	
	/**
	 * Binds the no-network panel's buttons and returns whether a network is available. When one
	 * is, it hides the panel and sends message 1 to load the first tab; otherwise it shows the
	 * panel and a toast and loads nothing.
	 */
	public boolean isNet(){
		/**无网络提示*/
		rlayout_net = findViewById(R.id.rlayout_network);
		btn_refresh = findViewById(R.id.btn_refresh);
		btn_refresh_two = findViewById(R.id.btn_refresh_two);
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		boolean isNet = false ;
		
		if (!NetWorkState.netIsEnable(this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(NewlyCourseActivity.this, "当前没有网络",
					Toast.LENGTH_LONG);
			isNet = false ;
		}else{
			isNet = true ;
			
			rlayout_net.setVisibility(View.GONE);
			/**获取数据*/
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message) ;
		}
		
		return isNet ;
	}

	@Override
	public void initListeners() {
		btn_next.setOnClickListener(this);
		layout_major.setOnClickListener(this);
		layout_no_major.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * A "PaymentActivity" event carrying a non-null obj closes this screen before the base class
	 * handles the event.
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		//逻辑处理
		if ("PaymentActivity".equals(event.id)&& event.obj!=null) {
			finish();
			EBLog.i("event.obj=1=",  event.obj);
		}
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are ignored. Without a network, only back and the no-network
		// panel's buttons run.
		if (!Utils.isFastDoubleClick()) {

			if (!NetWorkState.netIsEnable(this) && v.getId() != R.id.ll_back
					&& v.getId() != R.id.btn_refresh && v.getId() != R.id.btn_refresh_two) {
				ToastHelper.showToast(NewlyCourseActivity.this, "当前没有网络",
						Toast.LENGTH_LONG);

			} else {
				switch (v.getId()) {
				case R.id.ll_back:
					finish();
					break;

				case R.id.btn_next:
					// Stops with a toast when the selected-name text compares equal to an empty
					// string; the early return also skips super.onClick.
					if ("".equals(tv_selected.getText())) {
						showToast("请选择一个科目!");
						return;
					} else {
						
						// Both branches send the same four extras and differ only in the target
						// activity.
						if("0".equals(type)){
							Intent intent = new Intent(NewlyCourseActivity.this,
									NewlyCourseTwoSEActivity.class);
							intent.putExtra("new_course", tv_selected.getText().toString());
							intent.putExtra("new_remark", new_remark);
							intent.putExtra("subject_id", subject_id);
							intent.putExtra("type", type);
							startActivity(intent);
						}else{
							Intent intent = new Intent(NewlyCourseActivity.this,
									NewlyCourseTwoActivity.class);
							intent.putExtra("new_course", tv_selected.getText().toString());
							intent.putExtra("new_remark", new_remark);
							intent.putExtra("subject_id", subject_id);
							intent.putExtra("type", type);
							startActivity(intent);
						}
					}

						break;
				// Switching tabs reloads that tab's data and moves the highlight with setColor.
				case R.id.	layout_major:
					Message message1 = new Message();
					message1.what = 1;
					mHandler.sendMessage(message1) ;
					setColor(1);
					break;
		        case R.id.	layout_no_major:
		        	Message message2 = new Message();
		        	message2.what = 2;
					mHandler.sendMessage(message2) ;
					setColor(2);
					break;
					
		        case R.id.btn_refresh_two:
		    			// Opens the system Wi-Fi settings; an exception thrown by startActivity is
		    			// caught and printed, so the click just does nothing.
		    			try {  
		    			    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);  
		    			    startActivity(intent);  
		    			} catch(Exception e) {  
		    			    e.printStackTrace();  
		    			}  
		    			break;
					
		        case R.id.btn_refresh:
		        	isNet();
		        	break;
		        	
				default:
					break;
				}
				
				// Runs after every click that passes the network check and is not stopped by the
				// empty-selection return.
				super.onClick(v);
			}
		}
	}


	/**
	 * Tab 1 gets the hong colour and the visible underline, and the other tab gets hei01 with its
	 * underline hidden; any other value gives the reverse.
	 */
	private void setColor(int tab){
		if(1==tab){
			tv_major.setTextColor(getResources().getColor(R.color.hong));
			view_xian01.setVisibility(View.VISIBLE);
			tv_no_major.setTextColor(getResources().getColor(R.color.hei01));
			view_xian02.setVisibility(View.INVISIBLE);
		}else{
			tv_major.setTextColor(getResources().getColor(R.color.hei01));
			view_xian01.setVisibility(View.INVISIBLE);
			tv_no_major.setTextColor(getResources().getColor(R.color.hong));
			view_xian02.setVisibility(View.VISIBLE);
		}
	}



	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("科目课酬");
	}

	
	/**
	 * Left empty, so failed requests show nothing here beyond whatever the presenters or base
	 * class do.
	 */
	@Override
	public void onError(String errorMsg, String code) {
	}

	/**
	 * A response is used only when it matches both the current tag and the expected response type.
	 * For example, if a NewlyCourseResp arrives after tag has become 2, it is dropped.
	 */
	@Override
	public void onSuccess(Object response) {
		EBLog.i("tag==", "tag==" + tag);
		if (1==tag) {
			if (response instanceof NewlyCourseResp) {
				EBLog.i("tag==", "tag==1111111");
				NewlyCourseResp newlyCourseResponse = (NewlyCourseResp) response;
				// The server reports success with the string "0"; any other value shows the
				// response message as a toast.
				if ("0".equals(newlyCourseResponse.getSuccess())) {
					EBLog.i("tag==", "tag==1111111");
					initList(newlyCourseResponse.getEntities().getRows());
				} else {
					EBLog.i("tag==", "tag==22222222");
				
					showToast(newlyCourseResponse.getMessage());
				}
			}

		} else if(2==tag){
			if (response instanceof NewlyCourseNoResp) {
				NewlyCourseNoResp newlyCourseNoResponse = (NewlyCourseNoResp) response;
				if ("0".equals(newlyCourseNoResponse.getSuccess())) {
					initListTwo(newlyCourseNoResponse.getEntities().getRows());
				} else {
					showToast(newlyCourseNoResponse.getMessage());

				}
			}
		}else if(3==tag){
			if (response instanceof NewlyCourseTwosResp) {
				NewlyCourseTwosResp newlyCourseTwosResponse = (NewlyCourseTwosResp) response;
				if ("0".equals(newlyCourseTwosResponse.getSuccess())) {
					// Empties the previous sub-subject list before the field is pointed at the new
					// rows.
					list_course.clear();
					list_course = newlyCourseTwosResponse.getEntities().getRows();
					showWindow(layout_major, list_course);
				} else {
					showToast(newlyCourseTwosResponse.getMessage());

				}
			}
		}
	
	}


	
	/**---------------------------list科目详情---------------------------------*/
	
	private void initList(final ArrayList<NewlyCourseResp.Entitis.Rows> rows){
		// Builds a new adapter over rows each time the tab loads, replacing the one on the shared
		// listView, and rebinds the refresh, load and click listeners.
		EBLog.i("==", "rows==" + rows.toString());
		listView.setPageSize(count);
	
			mAdapter = new NewlyCourseAdapter(this , rows );
			listView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged() ;
	
	
		// Pull-to-refresh resends message 1 and ends the refresh indicator right away, before the
		// new data arrives.
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {	
				try {
					/**获取数据*/
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message) ;
					
					listView.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Pull-up only shows a toast and ends the loading state; no further page is requested.
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					showToast("上拉加载");
					listView.onLoadComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// The click position is one higher than the row index, so position 1 maps to
					// rows.get(0). Position 0 throws; the exception is caught and the method
					// returns with the selection unchanged.
					String nameString = rows.get(position-1).getSub_name();
					EBLog.i("==", "nameString==" + nameString);

					
					// Keeps the selection single by unchecking every row before checking the
					// tapped one.
					for (NewlyCourseResp.Entitis.Rows rowss : rows) {
						rowss.setChecked(false);
					}
					rows.get(position-1).setChecked(true);
					mAdapter.notifyDataSetChanged();
					
					tv_selected_toast.setText("");
					tv_selected.setText(nameString);
					type = rows.get(position-1).getType();
					subject_id = rows.get(position-1).getSub_id()+"";
					new_course = rows.get(position-1).getSub_name();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				
				// Choosing a row of this list always resets new_remark to "0".
				new_remark ="0";
				EBLog.i("==", "new_remark=1=" + new_remark);
			}
		});
	}
	

	/**
	 * Mirrors initList for the second tab, but a tap here picks a group and requests its
	 * sub-subjects rather than choosing a subject.
	 */
	private void initListTwo(final ArrayList<NewlyCourseNoResp.Entitis.Rows> rows){
		listView.setPageSize(count);

			mAdapterTwo = new NewlyCourseTwosAdapter(this , rows );
			listView.setAdapter(mAdapterTwo);
			mAdapterTwo.notifyDataSetChanged() ;
		
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {	
				try {
					/**获取数据**/
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message) ;
					
					listView.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				try {
					showToast("上拉加载");
					listView.onLoadComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// Stores the group's sub_name as new_remark, which btn_next later forwards.
					new_remark = rows.get(position-1).getSub_name();
					EBLog.i("==", "new_remark=2=" + new_remark);

					sub_ids = rows.get(position-1).getSub_ids();
					// Tapping a different group than last time clears consumeList. Tapping the
					// same group again keeps it, so showWindow appends another set of entries
					// after the existing ones.
					if(position!=listTag){
						consumeList.clear();
					}
					listTag = position;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				

				// Sent only once the row lookup has set sub_ids for the tapped group.
				Message message = new Message();
				message.what = 3;
				mHandler.sendMessage(message) ;
			}
		});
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

	/**
	 * Popup state, created once on first use and then reused.
	 */
	private PopupWindow popupWindow;
	private int heightScreen ;
	private int widthScreen ;
	private View view;
	private ListView lv_group;
	private CoursePopGroupAdapter groupAdapterEducation;
	/** 消费用信息集合*/
	public static ArrayList<PersonalSexResp> consumeList = new ArrayList<PersonalSexResp>();
	public PersonalSexResp courseResp ;
	
	/**
	 * Inflates the popup only on its first call. It then appends one unselected entry per row to
	 * consumeList, binds a new adapter and shows the popup centred over parent.
	 */
	private void showWindow(View parent,final ArrayList<NewlyCourseTwosResp.Entitis.Rows> groupsTwo) {
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
			view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);   
			lv_group = view.findViewById(R.id.lvGroup);
		    popupWindow = new PopupWindow(view,widthScreen, heightScreen);  
		}
		
		/**初始化list*/
		for (int i = 0; i < groupsTwo.size(); i++) {
			courseResp = new PersonalSexResp();
			courseResp.setIsf(0);
			consumeList.add(courseResp);	
		}
		
		groupAdapterEducation = new CoursePopGroupAdapter(this, groupsTwo);  
		lv_group.setAdapter(groupAdapterEducation);   
		groupAdapterEducation.notifyDataSetChanged();
		// 使其聚集  
		popupWindow.setFocusable(true);    
		// 设置允许在外点击消失  
		popupWindow.setOutsideTouchable(true);  
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);  
		lv_group.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// Rebuilds consumeList from scratch so that only the tapped position has isf
					// 1. For example, with 3 rows and position 1 the list becomes 0, 1, 0.
					consumeList.clear();
					try {
						for (int i = 0; i < groupsTwo.size(); i++) {
							if (i==position) {
								courseResp = new PersonalSexResp();
								courseResp.setIsf(1);
								consumeList.add(courseResp);
								
							}else {
								courseResp = new PersonalSexResp();
								courseResp.setIsf(0);
								consumeList.add(courseResp);	
							}
						}	
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					String nameString = groupsTwo.get(position).getSub_jects();
					String idString = groupsTwo.get(position).getSub_id()+"";
					
					/**赋值*/
					tv_selected_toast.setText("");
					tv_selected.setText(nameString);
					type = groupsTwo.get(position).getType();
					subject_id = groupsTwo.get(position).getSub_id()+"";
					new_course = nameString;

					/**选中*/
					groupAdapterEducation.update(groupsTwo);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The popup closes after every tap, even when the selection code above threw.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}

			}
		});
	
	}
	
	/**---------------------------耗时任务---------------------------------*/
    public Handler mHandler = new Handler() {
		
		// mHandler is built with the no-argument Handler constructor, so it runs on the thread
		// that created the activity, and messages are handled one at a time in the order sent.
		// Each case sets tag before calling its presenter, so the matching onSuccess branch is
		// armed.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				try {
					/**1撑*/
					tag = 1;
					// Passes element 3 of the array from SaveData.getData as the request argument;
					// a failure, such as an array that is too short, is caught and printed and no
					// request is sent.
					mUserNewlyCoursePresenter.getData(SaveData.getData(NewlyCourseActivity.this)[3].toString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 2: {
				try {
					/**2非撑*/
					tag = 2;
					mUserNewlyCoursePresenterTwo.getData(SaveData.getData(NewlyCourseActivity.this)[3].toString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 3: {
				try {
					/**子菜单*/
					tag = 3;
					// Also sends sub_ids, which the group click handler sets before it posts
					// message 3.
					mUserNewlyCourseTwosAdapterPresenter.getData(SaveData.getData(NewlyCourseActivity.this)[3].toString(),sub_ids);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
				
                default:
				break;
			}
	
		}
	};
	
	/**
	 * Field initializers run before any method, so this list exists before the first clear in
	 * onSuccess even though it is declared at the end.
	 */
	private ArrayList<NewlyCourseTwosResp.Entitis.Rows> list_course = new ArrayList<NewlyCourseTwosResp.Entitis.Rows>();
	/**
	 * Sub-id value of the last tapped second-tab group, sent with message 3; it starts as an empty
	 * string.
	 */
	private String sub_ids = "";
	
}
