/*
 * Lets the user pick a city, tick the teaching districts in that city, and save the choice. Work
 * runs through messages posted to mHandler. Each case stores a number in tag and calls one of two
 * presenters. onSuccess, which both presenters report to, reads tag to decide how to treat each
 * response. With a network, the screen first loads the saved selection (4), which sets the city
 * and requests that city's districts (2); tapping the city row fetches cities (1) into a popup,
 * and a pick there requests districts again (2); the save button sends the city and the ticked
 * districts (3).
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
import com.pellara.xdxm.adapter.TeachingAreaAdapter;
import com.pellara.xdxm.adapter.TeachingAreaAdapter.ViewHolder;
import com.pellara.xdxm.adapter.TeachingAreaPopAdapter;
import com.pellara.xdxm.bean.home.PersonalSexResp;
import com.pellara.xdxm.bean.home.TeachingAreaResp;
import com.pellara.xdxm.bean.home.TeachingAreaResp.Entitis.Rows;
import com.pellara.xdxm.bean.home.TeachingAreaSaveResp;
import com.pellara.xdxm.biz.personcenter.IUserFamilyView;
import com.pellara.xdxm.biz.personcenter.TeachingAreaPresenter;
import com.pellara.xdxm.biz.personcenter.TeachingAreaSavePresenter;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.NetWorkState;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.StringUtil;
import com.pellara.xdxm.util.other.ToastHelper;
import com.pellara.xdxm.util.other.Utils;

import java.util.ArrayList;

/**
 * 
 * 授课区域
 * */
public class TeachingAreaActivity extends BaseActivity implements IUserFamilyView {
    // 定义类
	private TeachingAreaPresenter mUserTeachingAreaPresenter;//区域接口
	public PersonalSexResp courseResp;
	private TeachingAreaSavePresenter mUserTeachingAreaSavePresenter;//保存
	private TeachingAreaAdapter mAdapter;
	private ListView listView;
  
	private ListView lv_group;
	private TeachingAreaPopAdapter groupAdapterEducation;
	/**
	 * Static, so it outlives this screen and all instances share it. Each time showWindow opens it
	 * appends one entry with isf 0 per city. A pick in the popup clears it and rebuilds it with
	 * isf 1 only at the chosen position.
	 */
	public static ArrayList<PersonalSexResp> consumeList = new ArrayList<PersonalSexResp>();
	
	private LinearLayout layout_city;
	private RelativeLayout rlayout_net;//断网页面
	private Button btn_refresh,btn_refresh_two;//刷新用
	private View view;
	private PopupWindow popupWindow;
	private DialogView dialogView;
	private int heightScreen;
	private int widthScreen;
	private TextView tv_city;
	private TextView tv_right;
	private int count = 8;
	private int page = 1;
	private int currentPage = 1;
	public boolean isfresh = false;
	public boolean isfreshListView = false;
	private int listTag = 0;
	/**
	 * Name of the current city. Empty means none: saving is then refused, and the empty value is
	 * still passed as the city when districts are requested.
	 */
	private String quyu = "";
	/**
	 * Which request was sent last: 1 cities, 2 districts of quyu, 3 save, 4 saved selection.
	 * onSuccess reads every response by this value, so each handler case sets it before calling a
	 * presenter.
	 */
	private int tag = 0; // 接口方法调用标志
	/**
	 * Set to 1 after the saved selection loads and whenever the city popup is shown; the next
	 * district list handled in onSuccess uses it.
	 */
	private int restoreSavedDistricts = 0;
	/**
	 * Cities from the last tag 1 response. While this is null, tapping the city row requests them
	 * instead of opening the popup.
	 */
	private ArrayList<Rows> list_course = null;
	private ArrayList<Rows> list_courseTwo = null;
	/**
	 * Saved selection from the tag 4 response. Only its first row is read: getShi_name for the
	 * city and getQu_name for the comma-joined district names.
	 */
	private ArrayList<com.pellara.xdxm.bean.home.TeachingAreaSaveResp.Entitis.Rows> rows = new ArrayList<com.pellara.xdxm.bean.home.TeachingAreaSaveResp.Entitis.Rows>();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before BaseActivity.onCreate runs, so it is already in place for
		// whatever the base class does there.
		setContentView(R.layout.activity_teaching_area);//授课区域
        super.onCreate(savedInstanceState);
      //授课区域实例化
 		presenter = mUserTeachingAreaPresenter = new TeachingAreaPresenter();
 		mUserTeachingAreaPresenter.attachView(this);
 		//授课区域保存实例化
 		presenter = mUserTeachingAreaSavePresenter = new TeachingAreaSavePresenter();
 		mUserTeachingAreaSavePresenter.attachView(this);
    }
	
    @Override
    public void initViews() {
    	tv_right = findViewById(R.id.tv_right);
    	tv_city = findViewById(R.id.tv_city);
    	layout_city = findViewById(R.id.layout_city);
    	listView = findViewById(R.id.listView);
    	dialogView = new DialogView(this);
		// Screen size in pixels, later used as the popup's width and height, so the city popup
		// covers the whole screen.
		heightScreen = EBApplication.metrics.heightPixels;
        widthScreen = EBApplication.metrics.widthPixels;	
        //判断是否有网
        isNet();
    }
    
    /**
     * 网络判断
     * */
    public boolean isNet() {
    	boolean net = true;
    	// Views and click listeners are looked up and set on every call; setting a listener again
    	// just replaces the old one.
    	rlayout_net = findViewById(R.id.rlayout_network);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh_two = findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
    	// Offline, this shows the no-network layout and returns false without loading anything.
    	// Online, it hides that layout and posts message 4, so the saved selection is requested
    	// after the current callback returns rather than inside it.
    	if (!NetWorkState.netIsEnable(this)) {// 判断是否有网
    		rlayout_net.setVisibility(View.VISIBLE);
    		net = false;
    		ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
    		return net;
    	} else {
    		rlayout_net.setVisibility(View.GONE);
    		//获取已保存的区域
    		net = true;
    		Message message = new Message();
			message.what = 4;
			mHandler.sendMessage(message);
    	}
    	return net;
    }

    @Override
    public void initListeners() {
    	layout_city.setOnClickListener(this);
    	tv_right.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);

    }

    @Override
    public void onClick(View v) {
    	 // Clicks that Utils.isFastDoubleClick reports as too quick are dropped entirely,
    	 // including the super.onClick call at the end.
    	 if (!Utils.isFastDoubleClick()) {
    		 //避免重复点击，耗对象 为view
             switch (v.getId()) {
             //返回
             case R.id.ll_back:
            	 finish();
            	 break;
            //保存
             case R.id.tv_right:
            	 Message message_2 = new Message();
      			 message_2.what = 3;
      			mHandler.sendMessage(message_2);
            	 break;
            //选择区域
             case R.id.layout_city:
            	 EBLog.i("==", "list_course=="+list_course);
            	 // Cities are fetched only while none are cached; after that, the cached list
            	 // opens the popup directly. Both paths set restoreSavedDistricts to 1 (the fetch
            	 // path does it in onSuccess).
            	 if(list_course!=null){
            		 showWindow(layout_city,list_course);//选择城市的弹出框
            		 restoreSavedDistricts = 1;
            	 }else{
            		 Message message_1 = new Message();
          			 message_1.what = 1;
          			mHandler.sendMessage(message_1);
            	 }
            	 break;
            //断网设置
             case R.id.btn_refresh_two:
	         	try {
	         		// Opens the system Wi-Fi settings; if the screen cannot be started, the
	         		// failure is only logged.
	         		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
	         	break;
             //刷新
				case R.id.btn_refresh:
					isNet();
				break;
            default:
                break;
            }
            super.onClick(v);
    	 }
    }

    @Override
	public void setHeader() {
		super.setHeader();
		title.setText("授课区域");
		tv_right.setText("保存");
	}
    
    @Override
	public void clearEditContent() {

	}

	// 成功时调用方法
	@Override
	public void onSuccess(Object response) {
		// A response whose class does not match what the current tag expects is ignored, and so is
		// any response while tag is outside 1 to 4, such as its starting value 0.
		if(1==tag){
			if (response instanceof TeachingAreaResp) {
				TeachingAreaResp teachingAreaResponse = (TeachingAreaResp) response;
				// "0" from getSuccess marks success; any other value shows the server message as a
				// toast.
				if ("0".equals(teachingAreaResponse.getSuccess())) {
					//弹出窗(选择城市)
					list_course = new ArrayList<Rows>();
					list_course.clear();
					list_course = teachingAreaResponse.getEntities().getRows();
					EBLog.i("==", "list_course=="+list_course.toString());
					// The popup is shown straight from the response, and the list stays cached in
					// list_course for later taps.
					showWindow(layout_city,list_course);
					restoreSavedDistricts = 1;
				} else {
					showToast(teachingAreaResponse.getMessage());
				}
			}
		}else if(2==tag){
			if (response instanceof TeachingAreaResp) {
				TeachingAreaResp teachingAreaResponse = (TeachingAreaResp) response;
				if ("0".equals(teachingAreaResponse.getSuccess())) {
					//选择城市之后，刷新授课区域列表
					listStr.clear();
					list_courseTwo = new ArrayList<Rows>();
					list_courseTwo.clear();
					list_courseTwo = teachingAreaResponse.getEntities().getRows();
					EBLog.i("==", "list_courseTwo=="+list_courseTwo.toString());
					initList(list_courseTwo);
					// restoreSavedDistricts is 1 while saved districts are waiting to be re-applied to a
					// freshly loaded list. It is cleared after one pass, so later list reloads start
					// with nothing ticked.
					if(1==restoreSavedDistricts && !rows.isEmpty()){
						EBLog.i("==", "1111==");
						//获取最初保存的区域
		         		String thg_all = rows.get(0).getQu_name();
		         		String[] sourceStrArray = thg_all.split(",");
		         		EBLog.i("==", "thg_all=="+thg_all.toString());
		         		for (int i=0;i<list_courseTwo.size();i++) {
		         			String course = list_courseTwo.get(i).getQu();
		         			for(int j=0;j<sourceStrArray.length;j++){
			         			if(sourceStrArray[j].equals(course)){
			         				EBLog.i("==", "sourceStrArray=="+sourceStrArray[j].toString());
			         				EBLog.i("==", "course=="+course.toString());
			         				mAdapter.isSelected.put(i, true);
			    					mAdapter.notifyDataSetChanged();
			    					listStr.add(course);
			         			}
		         			}
		         		}
		         		EBLog.i("==", "listStr=="+listStr.toString());
		         		restoreSavedDistricts = 0;
		         	}
				} else {
					showToast(teachingAreaResponse.getMessage());
				}
			}
		}else if(3==tag){
			//保存
			if (response instanceof TeachingAreaSaveResp) {
				TeachingAreaSaveResp teachingAreaSaveResponse = (TeachingAreaSaveResp) response;
				if ("0".equals(teachingAreaSaveResponse.getSuccess())) {
					showToast("保存成功");
					finish();
				} else {
					showToast(teachingAreaSaveResponse.getMessage());
				}
			}
		}else if(4==tag){
			//历史保存的区域
			if (response instanceof TeachingAreaSaveResp) {
				TeachingAreaSaveResp teachingAreaSaveResponse = (TeachingAreaSaveResp) response;
				if ("0".equals(teachingAreaSaveResponse.getSuccess())) {
					//初始城市区域
					rows = teachingAreaSaveResponse.getEntities().getRows();
					quyu = rows.isEmpty() ? "" : rows.get(0).getShi_name();
					tv_city.setText(quyu);
					restoreSavedDistricts = 1;
					Message message_1 = new Message();
      			    message_1.what = 2;
      			    mHandler.sendMessage(message_1);
				} else {
					showToast(teachingAreaSaveResponse.getMessage());
				}
			}
		}
	}
	

	/***
	 * 授课区域的列表
	 * */
	ArrayList<String> listStr = new ArrayList<String>();
	/**
	 * Builds a new adapter for the given districts on every call. Ticks live in that adapter's
	 * isSelected map keyed by position, while listStr keeps the matching district names for
	 * saving.
	 */
	private void initList(final ArrayList<Rows> rows) {
		mAdapter = new TeachingAreaAdapter(this, rows);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		 listView.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	try {
	            		// The row's ViewHolder is read from the view's tag. The checkbox is
	            		// toggled and its new state stored under this position, so the adapter's
	            		// map matches the screen.
	            		ViewHolder holder = (ViewHolder) view.getTag();
	                    holder.checkBox.toggle(); // 将CheckBox的选中状况记录下来
	                    mAdapter.isSelected.put(position, holder.checkBox.isChecked());
	                    EBLog.i("==", " holder.checkBox.isChecked()=="+holder.checkBox.isChecked());
	                    EBLog.i("==", "getQu()=="+rows.get(position).getQu()+" ");
	                    // A tick appends the district name; an untick removes the first entry
	                    // equal to that name.
	                    if (holder.checkBox.isChecked() == true) {
	                    	listStr.add(rows.get(position).getQu()+"");
	                    } else {
	                    	listStr.remove(rows.get(position).getQu()+"");
	                    }
	                    mAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
	            	EBLog.i("==", "listStr=="+listStr.toString());
	            }
	   });
	}
	
	// 隐藏进度条
	@Override
	public void hideLoading() {

	}

	// 显示进度条
	@Override
	public void showLoading() {

	}

	// 失败调用函数
	@Override
	public void onError(String errorMsg, String code) {


	}
	
	

	// 弹出框
		private void showWindow(View parent, final ArrayList<Rows> groupsTwo) {

			// The popup and its list view are built on the first call and reused afterwards; only
			// the adapter is replaced on each opening.
			if (popupWindow == null) {
				EBLog.i("11111","111111111111111111111");
				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			
				lv_group = view.findViewById(R.id.lvGroup);
				popupWindow = new PopupWindow(view, widthScreen, heightScreen);
			}
			EBLog.i("11111","2222222222222222");
			EBLog.i("11111"," groupsTwo.size()=="+groupsTwo.size());
			for (int i = 0; i < groupsTwo.size(); i++) {
				courseResp = new PersonalSexResp();
				courseResp.setIsf(0);
				consumeList.add(courseResp);
			}

			groupAdapterEducation = new TeachingAreaPopAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
			// 使其聚集
			popupWindow.setFocusable(true);
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);

			// 这个是为了点击返回键使其消失，并且设置一个背景图片，好像必须设置
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置菜单显示的位置
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			// 监听列表项的点击事件
			lv_group.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// The district list is disabled while the pick is handled and enabled again
					// once the popup is dismissed.
					listView.setEnabled(false);
					EBLog.i("11111", "getSub_jects=="+groupsTwo.get(position).getShi());
					consumeList.clear();
					for (int i = 0; i < groupsTwo.size(); i++) {
						if (i == position) {

							courseResp = new PersonalSexResp();
							courseResp.setIsf(1);
							consumeList.add(courseResp);
						} else {

							courseResp = new PersonalSexResp();
							courseResp.setIsf(0);
							consumeList.add(courseResp);
						}
					}
					EBLog.i("position111==", position + "");
					EBLog.i("groupsTwo.get(position).setIsf(1)==",
							groupsTwo.get(position).getIsf() + "");
					// The picked city becomes quyu and the label text, then message 2 loads its
					// districts; saving later sends this quyu.
					quyu = groupsTwo.get(position).getShi();
					EBLog.i("==", quyu+"   ==quyu");
					groupAdapterEducation.update(groupsTwo);
					tv_city.setText(quyu);//选取按钮的名称 
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
					if (popupWindow != null) {
						popupWindow.dismiss();
						listView.setEnabled(true);
						EBLog.i("11111","444444444444444444");
					}
				}
			});

		}
		
		
		//////////////////////////// 业务逻辑开始//////////////////////////////////
		// 消息机制
		public Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					// 城市
					tag = 1;
					try {
						mUserTeachingAreaPresenter.getData("1", "");//区域的接口
					} catch (Exception e) {
						e.printStackTrace();
					}
				 	break;
				case 2:
					// 列表
					tag = 2;
					try {
						//列表区域
						mUserTeachingAreaPresenter.getData("",quyu);
					 } catch (Exception e) {
					 	e.printStackTrace();
					 }
					break;
				case 3:
					// 保存
					try {
						// Saving needs both a city and at least one district; otherwise it only
						// shows a toast and sends nothing, so tag stays as the pending city or district
						// request set it.
						if("".equals(quyu)){
							showToast("请选择城市！");
						}else if(listStr.size()==0){
							showToast("请选择授课区！");
						}else{
							tag = 3;
							//保存接口
	    				    mUserTeachingAreaSavePresenter.getData(SaveData.getData(TeachingAreaActivity.this)[3].toString(),quyu,StringUtil.splitSpace(listStr.toString().trim()));
						}
					 } catch (Exception e) {
					 	e.printStackTrace();
					 }
					break;
				case 4:
					// 刷新回显数据
					tag = 4;
					try {
	    				// Called with an empty city and empty districts; onSuccess reads its reply
	    				// as the saved selection (tag 4).
	    				mUserTeachingAreaSavePresenter.getData(SaveData.getData(TeachingAreaActivity.this)[3].toString(),"","");//保存的区域接口
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			};
		};
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
}
