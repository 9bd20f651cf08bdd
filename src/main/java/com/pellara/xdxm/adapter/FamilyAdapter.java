/*
 * Lists tutoring orders in a ListView. Each row shows a circular head image, the order id after a
 * D, grade and course, the number of sign-ups, the address and the posting date. getView fills a
 * fresh or recycled row from the row at that position through a cached ViewHolder. setList
 * replaces the backing list and redraws.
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
import com.pellara.xdxm.bean.home.FamilyResp.Entitis.Rows;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 家教头像
 * 
 */
public class FamilyAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Rows> list;
	
	public FamilyAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}


	@Override
	public int getCount() {
		return list.size();
	}
	
	public void setList(ArrayList<Rows> list) {
		this.list = list;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_family, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = convertView.findViewById(R.id.iv_head);
			vHolder.tv_order_number = convertView.findViewById(R.id.tv_order_number);
			vHolder.tv_subject = convertView.findViewById(R.id.tv_subject);
			vHolder.tv_number = convertView.findViewById(R.id.tv_number);
			vHolder.tv_site = convertView.findViewById(R.id.tv_site);
			vHolder.tv_time = convertView.findViewById(R.id.tv_time);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_order_number.setText("D" + list.get(position).getOd_id());
		// Grade comes before course here, so grade 3 with course Math shows as 3/Math.
		vHolder.tv_subject.setText(list.get(position).getOd_grade() + "/" +list.get(position).getOd_course());
		// A count of 5 shows as 5人报名, meaning five people signed up.
		vHolder.tv_number.setText(list.get(position).getOd_people() + "人报名");
		vHolder.tv_site.setText(list.get(position).getOd_adds());
		vHolder.tv_time.setText(list.get(position).getOd_fbdate());
		// An empty or null head path loads the default head. Any other path loads from URLUtil.PIC
		// plus the path and falls back to the default on error. Both are sized to 200 by 200 and
		// cropped to a circle.
		if(!"".equals(list.get(position).getOd_head()) && list.get(position).getOd_head() != null) {
			Glide.with(context)
				.load(URLUtil.PIC+list.get(position).getOd_head())
				.override(200, 200)
				.error(R.drawable.head_jz_man)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);
		} else {
			Glide.with(context)
				.load(R.drawable.head_jz_man)
				.override(200, 200)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_subject, tv_number, tv_site, tv_time, tv_order_number;
		private ImageView iv_head;
	}
}
