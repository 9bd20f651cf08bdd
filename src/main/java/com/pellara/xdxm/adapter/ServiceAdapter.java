/*
 * Renders a chat-style message list in which each ServiceResp row holds two contents, a head image
 * path, a side tag and a timestamp. A tag of "1" shows layout_one and hides layout_two, while any
 * other tag, including null, shows layout_two. A time label appears on the first row and on any
 * row whose timestamp exceeds the previous row's by more than 10*60*1000, which is ten minutes
 * when times are in milliseconds. For that check, getView reads the neighbouring item as well as
 * the current one.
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
import com.pellara.xdxm.bean.home.ServiceResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;
import com.pellara.xdxm.util.other.TimeFormat;

import java.util.ArrayList;

/**
 * “客服”适配器
 * 
 *
 */
public class ServiceAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<ServiceResp> list;
	
	//构造方法
	public ServiceAdapter(Context context,ArrayList<ServiceResp> list){
		// The list must not be null, since getCount calls size on it.
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	// 重新赋值数据
	public void setList(ArrayList<ServiceResp> list){
		// Replacing the list changes both the row count and the neighbour pairs used for the time
		// labels.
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
			
			// Child views are looked up only on inflation, and recycled rows get their holder back
			// from the tag.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_service, null);
			vHolder=new ViewHolder();
			
			vHolder.layout_one=convertView.findViewById(R.id.layout_one);
			vHolder.layout_two=convertView.findViewById(R.id.layout_two);
			vHolder.iv_head_one=convertView.findViewById(R.id.iv_head_one);
			vHolder.iv_head_two=convertView.findViewById(R.id.iv_head_two);
			vHolder.tv_content_one=convertView.findViewById(R.id.tv_content_one);
			vHolder.tv_content_two=convertView.findViewById(R.id.tv_content_two);
			vHolder.msgTime=convertView.findViewById(R.id.send_time_txt);

			convertView.setTag(vHolder);
			
		}else {
			vHolder=(ViewHolder) convertView.getTag();
		}
		
			// Both texts are set whatever the tag is, so the hidden layout also holds current
			// data.
			vHolder.tv_content_one.setText(list.get(position).getContent_one());

			vHolder.tv_content_two.setText(list.get(position).getContent_two());
			
			// A load is issued only for a non-empty, non-null path. Otherwise no request is made
			// and iv_head_two shows the default head.
			if (!"".equals(list.get(position).getHead_two())&&(list.get(position).getHead_two()!=null)) {
			
				Glide.with(context)                             
				.load(URLUtil.PIC+list.get(position).getHead_two())//加载资源  
				.override(200, 200) //指定大小
				.error(R.drawable.head_jz_js)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head_two);
				
			} else {
				// Clearing cancels any Glide request still pending for this recycled view, so an
				// image from an earlier row cannot land after the default head is set.
				Glide.clear(vHolder.iv_head_two);
				vHolder.iv_head_two.setImageResource(R.drawable.head_jz_js);
			}
			
			
			//根据标识tag动态决定显示哪一个layout
			if ("1".equals(list.get(position).getTag())) {
				vHolder.layout_one.setVisibility(View.VISIBLE);
				vHolder.layout_two.setVisibility(View.GONE);
				
			} else {
				vHolder.layout_one.setVisibility(View.GONE);
				vHolder.layout_two.setVisibility(View.VISIBLE);
			}
			//判断是否显示时间
			long nowDate=list.get(position).getTime(); 
			// Row 0 always shows its time. With a previous time of 1,000,000 and a current time of
			// 1,700,000, the gap of 700,000 exceeds 600,000 and the label shows; at 1,500,000 the
			// gap of 500,000 hides it, and a negative gap from rows out of order also hides it.
			if (position!=0) {
				long lastDate=list.get(position-1).getTime();
				if (nowDate-lastDate>10*60*1000) {	
					// The label text is built only from the context and this row's own time.
					TimeFormat timeFormat=new TimeFormat(context,nowDate);
					vHolder.msgTime.setText(timeFormat.getDetailTime());
					vHolder.msgTime.setVisibility(View.VISIBLE);
				} else {
					vHolder.msgTime.setVisibility(View.GONE);
				}
			} else {
				TimeFormat timeFormat=new TimeFormat(context,nowDate);
				vHolder.msgTime.setText(timeFormat.getDetailTime());
				vHolder.msgTime.setVisibility(View.VISIBLE);
			}
		return convertView;
	}

	class ViewHolder{
		private LinearLayout layout_one;
		private LinearLayout layout_two;
		private ImageView  iv_head_one;
		private ImageView  iv_head_two;
		private TextView  tv_content_one;
		private TextView  tv_content_two;
		private TextView  msgTime;
		
	}

}
