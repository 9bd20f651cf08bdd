/*
 * Binds order rows into a compact list item with an order code, a combined grade/course line, a
 * tutored-student count and a circular head image. The flow matches the first order list: the
 * caller owns the list, setList swaps it and redraws, and recycled rows are rebound through a
 * ViewHolder kept in the view tag. Because views are reused, each bind rewrites all three texts
 * and reloads the head image.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.MyOrderResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * “我的订单”第二次适配器
 * 
 *
 */
public class MyOrderTwoAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<MyOrderResp.Entitis.Rows> list;
	private int orderType;
	
	//构造方法
	public MyOrderTwoAdapter(Context context,ArrayList<MyOrderResp.Entitis.Rows> list,int orderType){
		this.context=context;
		this.list=list;
		this.orderType=orderType;

	}

	@Override
	public int getCount() {
		// Throws if the list given to the constructor or to setList was null, since neither guards
		// against it.
		return list.size();
	}
	
	// 重新赋值数据
	public void setList(ArrayList<MyOrderResp.Entitis.Rows> list){
		// The reference is held as given, so later edits to the same list show up after a further
		// notify.
		this.list=list;
		notifyDataSetChanged();
	}
	

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView==null) {
			
			convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_indent_two, null);
			vHolder=new ViewHolder();
			
			vHolder.iv_head=convertView.findViewById(R.id.iv_head);
			vHolder.tv_indent=convertView.findViewById(R.id.tv_indent);
			vHolder.tv_class=convertView.findViewById(R.id.tv_class);
			vHolder.tv_number=convertView.findViewById(R.id.tv_number);
			
			
			convertView.setTag(vHolder);
		}else {
			vHolder=(ViewHolder) convertView.getTag();
		}
			vHolder.tv_indent.setText("D"+list.get(position).getOd_id());
			// A grade "A" and a course "B" combine into the single text "A/B".
			vHolder.tv_class.setText(list.get(position).getOd_grade()+"/"+list.get(position).getOd_course());
			// A count of 5 reads "辅导人数(5人)", without the spaces the first order list puts inside
			// the brackets.
			vHolder.tv_number.setText("辅导人数("+list.get(position).getOd_peoples()+"人)");
			
			// An empty or null path loads the bundled default head, and "".equals is tested first
			// so a null path does not throw. Both branches fix the size at 200 x 200 and apply the
			// circle transform.
			if ("".equals(list.get(position).getOd_txurl())||list.get(position).getOd_txurl()==null) {
				
				Glide.with(context)                             
				.load(R.drawable.head_jz_man)//加载资源  
				.override(200, 200) //指定大小  
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);            
				
			}else{
				// Loads from URLUtil.PIC plus the stored path, falling back to the default head on
				// error.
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
		private TextView  tv_class;
		private TextView  tv_number;
		
	}

}
