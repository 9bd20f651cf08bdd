/*
 * Shows PersonalSexResp options as a name with a check box, ticked only when the option's isf
 * equals 1. update swaps in a new list and triggers a redraw. Cells are recycled via a ViewHolder
 * in the tag, and each bind resets both the text and the tick.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 年级多选列表: 年级名称, isf 为 1 的年级打勾
 */
public class NewlyCourseTwoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PersonalSexResp> list;

	public NewlyCourseTwoAdapter(Context context, ArrayList<PersonalSexResp> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Replaces the list reference, not its contents, and notifies the view so that getCount and
	 * getView read the new list.
	 */
	public void update(ArrayList<PersonalSexResp> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_newly_course_two, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.checkBox = convertView.findViewById(R.id.checkBox);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getObjName());
		// For example, isf 1 ticks the box, while 0 or any other number such as 2 clears it.
		vHolder.checkBox.setChecked(1 == list.get(position).getIsf());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name;
		private CheckBox checkBox;
	}
}
