/*
 * Binds each row of an order's scheduled lessons to a list cell that shows the student's head
 * image, name, subject and lesson time. getView reuses recycled cells through a ViewHolder kept in
 * the view's tag, then fills every field from the row at that position. Glide loads the head
 * image. When the row has no head file name it uses a bundled drawable. Otherwise it uses
 * URLUtil.PIC joined with that name and falls back to the same drawable if the load fails.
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
import com.pellara.xdxm.bean.home.CourseSchedulingAddResp.Entitis.Rows;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 一个订单已排的课: 学生头像, 姓名, 科目与上课时间
 */
public class CourseSchedulingAddAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list object is kept as is, so later changes to it show once the adapter is told
	 * to redraw.
	 */
	private ArrayList<Rows> list;

	public CourseSchedulingAddAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		// Child views are inflated and looked up only when no recycled cell is passed in, and the
		// holder saved in the tag spares those lookups on later calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_course_scheduling_add, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = convertView.findViewById(R.id.iv_head);
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.tv_subject = convertView.findViewById(R.id.tv_subject);
			vHolder.tv_time = convertView.findViewById(R.id.tv_time);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getRow_sdname());
		vHolder.tv_subject.setText(list.get(position).getRow_course());
		vHolder.tv_time.setText(list.get(position).getRow_date());
		// An empty or null head name takes the drawable branch, so no request is ever built from
		// URLUtil.PIC alone.
		if ("".equals(list.get(position).getRow_head()) || list.get(position).getRow_head() == null) {
			Glide.with(context)
					.load(R.drawable.head_jz_man)
					.override(200, 200)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			Glide.with(context)
					.load(URLUtil.PIC + list.get(position).getRow_head())
					.override(200, 200).error(R.drawable.head_jz_man)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_head;
		private TextView tv_name, tv_subject, tv_time;
	}
}
