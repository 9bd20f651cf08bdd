/*
 * Lists subject groups by name only, one text cell per row, reusing recycled cells through a
 * ViewHolder held in the view's tag. The adapter does no click handling of its own. getItem
 * returns the Rows object at a position, which carries the group's sub_ids as well as the name
 * shown.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.NewlyCourseNoResp.Entitis.Rows;

import java.util.ArrayList;

/**
 * 非撑科目的分组列表: 分组名称, 点击后在弹出框里选分组下的科目
 */
public class NewlyCourseTwosAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Rows> list;

	public NewlyCourseTwosAdapter(Context context, ArrayList<Rows> list) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_newly_course_twos, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Only sub_name is shown, and each bind overwrites the text so a recycled cell shows the
		// current row.
		vHolder.tv_name.setText(list.get(position).getSub_name());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name;
	}
}
