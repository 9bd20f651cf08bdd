/*
 * Shows scheduling rows in a ListView. Each item shows the order id after a D, course and grade
 * joined by a slash, total and already-scheduled lesson counts, and a circular avatar loaded
 * through Glide. setList swaps the backing list and redraws. getView reuses rows through the
 * ViewHolder kept in the view's tag. The list is read without null checks, so the constructor and
 * setList need a non-null list.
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
import com.pellara.xdxm.bean.home.CourseSchedulingResp.Entitis.Rows;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 排课ListView
 * 
 */
public class CourseSchedulingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Rows> list;

	public CourseSchedulingAdapter(Context context,
			ArrayList<Rows> list) {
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
		// Child views are looked up and cached only for a freshly inflated row; a recycled
		// convertView already carries its ViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_course_scheduling, null);
			vHolder = new ViewHolder();
			vHolder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			vHolder.tv_subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			vHolder.tv_sum = convertView.findViewById(R.id.tv_sum);
			vHolder.tv_count = (TextView) convertView
					.findViewById(R.id.tv_count);
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// For example, od_id 17 shows as D17, and course Math with grade 3 shows as Math/3.
		vHolder.tv_number.setText("D" + list.get(position).getOd_id());
		vHolder.tv_subject.setText(list.get(position).getOd_course() + "/"
				+ list.get(position).getOd_grade());
		vHolder.tv_sum.setText("总课次: " + list.get(position).getOd_have());
		vHolder.tv_count.setText("已排: " + list.get(position).getOd_yipai());
		// An empty or null avatar path loads the bundled default head directly. Any other path is
		// appended to URLUtil.PIC, and the default shows if that load fails. Both branches are
		// sized to 200 by 200 and cropped to a circle.
		if (!"".equals(list.get(position).getOd_txurl())
				&& list.get(position).getOd_txurl() != null) {
			Glide.with(context)
					.load(URLUtil.PIC+list.get(position).getOd_txurl())
					.override(200, 200).error(R.drawable.head_jz_man)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			Glide.with(context).load(R.drawable.head_jz_man).override(200, 200)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_head;
		private TextView tv_number, tv_subject, tv_sum, tv_count;
	}
}
