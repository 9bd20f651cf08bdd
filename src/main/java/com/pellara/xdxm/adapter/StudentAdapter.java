/*
 * Binds tutored-student rows into list items with a name, a status word, a course, a time text and
 * a circular head image. The status comes from the row's remark: "1" shows 未开始, "2" shows 进行中, and
 * every other value shows 已结束. Recycled rows are rebound through a ViewHolder held in the view
 * tag, and setList swaps the caller-owned list and redraws.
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
import com.pellara.xdxm.bean.home.StudentResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * “我的辅导生”适配器
 * 
 *
 */
public class StudentAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<StudentResp.Entitis.Rows> list;
	
	//构造方法
	public StudentAdapter(Context context,ArrayList<StudentResp.Entitis.Rows> list){
		this.context=context;
		// No null guard is applied, so a null list makes getCount throw.
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	// 重新赋值数据
	public void setList(ArrayList<StudentResp.Entitis.Rows> list){
		// Holds the given reference and asks the list view to rebind every visible row.
		this.list=list;
		notifyDataSetChanged();
	}
	

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable across a setList that reorders rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// Lookups happen once per inflated row, and later binds reuse the holder from the tag.
		if (convertView==null) {
			
			convertView=LayoutInflater.from(context).inflate(R.layout.item_listview_student, null);
			vHolder=new ViewHolder();
			
			vHolder.tv_name=convertView.findViewById(R.id.tv_name);
			vHolder.tv_state=convertView.findViewById(R.id.tv_state);
			vHolder.tv_subject=convertView.findViewById(R.id.tv_subject);
			vHolder.tv_time=convertView.findViewById(R.id.tv_time);
			vHolder.iv_head=convertView.findViewById(R.id.iv_head);
			vHolder.iv_out=convertView.findViewById(R.id.iv_out);
			
			
			convertView.setTag(vHolder);
			
		}else {
			vHolder=(ViewHolder)convertView.getTag();
		}
		
			vHolder.tv_name.setText(list.get(position).getNum_sdname());
			// Appending "" turns the remark into its string form whatever its type, so a numeric 1
			// and a string "1" both match. A null remark becomes "null" and falls through to 已结束,
			// as does a value such as 3.
			if ("1".equals(list.get(position).getRemark()+"")) {
				vHolder.tv_state.setText("未开始");
			} else if ("2".equals(list.get(position).getRemark()+"")) {
				vHolder.tv_state.setText("进行中");
			} else {
				vHolder.tv_state.setText("已结束");
			}
			vHolder.tv_subject.setText(list.get(position).getNum_course());
			vHolder.tv_time.setText(list.get(position).getNum_time());
			// An empty or null head path loads the bundled default head, and "".equals is tested
			// first so null does not throw.
			if ("".equals(list.get(position).getNum_head())||list.get(position).getNum_head()==null) {
				
				Glide
				.with(context)                             
				.load(R.drawable.head_jz_man)//加载资源  
				.override(200, 200) //指定大小  
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);         
				
			}else{
				// Loads from URLUtil.PIC plus the stored path at 200 x 200 with the circle crop,
				// showing the default head if the load fails.
				Glide
				.with(context)                             
				.load(URLUtil.PIC+list.get(position).getNum_head())//加载资源  
				.override(200, 200) //指定大小  
				.error(R.drawable.head_jz_man)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);         
			}
			
		return convertView;
	}

	class ViewHolder{
		
		private TextView  tv_name;
		private TextView  tv_state;
		private TextView  tv_subject;
		private TextView  tv_time;
		private ImageView  iv_head;
		private ImageView  iv_out;
		
	}

}
