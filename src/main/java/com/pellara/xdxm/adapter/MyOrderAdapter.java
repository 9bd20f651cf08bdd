/*
 * Binds a list of order rows into list items that show an order code, a course, a grade, a
 * tutored-student count, a two-part schedule text and a circular head image. The caller supplies
 * the backing list and a showLayoutTwo flag at construction, and setList later swaps the list and
 * triggers a redraw. getView reuses recycled rows through a ViewHolder stored in the view's tag,
 * so every bind rewrites every text, the visibility and the image.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.MyOrderResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * "我的订单"适配器
 * 
 *
 */
public class MyOrderAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<MyOrderResp.Entitis.Rows> list;
	
	/**
	 * Fixed for the adapter's lifetime: a value of 1 makes layout_two visible in every row, and
	 * any other value hides it in every row.
	 */
	private int showLayoutTwo;//动态显示 layout_two 布局
	
	//构造方法
	public MyOrderAdapter(Context context,ArrayList<MyOrderResp.Entitis.Rows> list,int showLayoutTwo){
		
		this.context=context;
		this.list=list;
		this.showLayoutTwo=showLayoutTwo;
		
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	// 重新赋值数据
	public void setList(ArrayList<MyOrderResp.Entitis.Rows> list){
		// The adapter holds the caller's list reference as given, and notifyDataSetChanged makes
		// the list view call getCount and getView again. The list must not be null, since getCount
		// calls size on it.
		this.list=list;
		notifyDataSetChanged();
	}
	

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever setList changes the order of the
		// rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vHolder;
		// Only a freshly inflated row looks up its child views; a recycled row gets the same
		// holder back from its tag, which avoids repeated findViewById calls.
		if (convertView==null) {
			
			convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_indent, null);
			vHolder=new ViewHolder();
			
			vHolder.iv_head=convertView.findViewById(R.id.iv_head);
			vHolder.tv_indent=convertView.findViewById(R.id.tv_indent);
			vHolder.tv_subject=convertView.findViewById(R.id.tv_subject);
			vHolder.tv_class=convertView.findViewById(R.id.tv_class);
			vHolder.tv_number=convertView.findViewById(R.id.tv_number);
			
			vHolder.layout_two=convertView.findViewById(R.id.layout_two);
			vHolder.tv_two_schedule=convertView.findViewById(R.id.tv_two_schedule);
			vHolder.tv_two_schedule_two=convertView.findViewById(R.id.tv_two_schedule_two);
			
			
			convertView.setTag(vHolder);
			
		}else {
			vHolder=(ViewHolder)convertView.getTag();
		}
			// An id of 42 shows as "D42", and the course is shown as "/" followed by its value.
			vHolder.tv_indent.setText("D"+list.get(position).getOd_id());
			vHolder.tv_subject.setText("/"+list.get(position).getOd_course());
			vHolder.tv_class.setText(list.get(position).getOd_grade());
			vHolder.tv_number.setText("辅导人数 ( "+list.get(position).getOd_peoples()+" 人 )");
			
			// With od_yipai "3" and od_have "10", the two views read "3" and "/10".
			vHolder.tv_two_schedule.setText(list.get(position).getOd_yipai());
			vHolder.tv_two_schedule_two.setText("/"+list.get(position).getOd_have());
			
			// Visibility is set on each bind because a recycled row keeps whatever its previous
			// row had.
			if (1==showLayoutTwo) {
				vHolder.layout_two.setVisibility(View.VISIBLE);				
			} else {
				vHolder.layout_two.setVisibility(View.GONE);			
			}
			
			// "".equals is tested first because it returns false for null without throwing, so
			// either an empty or a null path falls back to the bundled default head. Both branches
			// resize to 200 x 200 and crop to a circle with GlideCircleTransform.
			if ("".equals(list.get(position).getOd_txurl())||list.get(position).getOd_txurl()==null) {
				
				Glide.with(context)                             
				.load(R.drawable.head_jz_man)//加载资源  
				.override(200, 200) //指定大小  
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);            
				
			}else{
				// The stored path is appended to the URLUtil.PIC prefix, and the default head
				// drawable is shown if the load fails.
				Glide.with(context)                             
				.load(URLUtil.PIC+list.get(position).getOd_txurl())//加载资源  
				.override(200, 200) //指定大小 
				.error(R.drawable.head_jz_man)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);           
				
			}
		
		return convertView;
	}

	class ViewHolder{
		
		private ImageView iv_head;
		private TextView  tv_indent;
		private TextView  tv_subject;
		private TextView  tv_class;
		private TextView  tv_number;
		private LinearLayout layout_two;
		private TextView tv_two_schedule;
		private TextView tv_two_schedule_two;
		
	}

}
