/*
 * Lists subjects as a name with a check box, where the tick mirrors the row's checked flag rather
 * than the box's own state. Cells are recycled through a ViewHolder in the view's tag. Every call
 * resets both the text and the tick, so a reused cell never keeps the previous row's state.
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
import com.pellara.xdxm.bean.home.NewlyCourseResp.Entitis.Rows;

import java.util.ArrayList;

/**
 * 撑科目列表: 科目名称, 选中的科目打勾
 */
public class NewlyCourseAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Rows> list;

	public NewlyCourseAdapter(Context context, ArrayList<Rows> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_newly_course, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.checkBox = convertView.findViewById(R.id.checkBox);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getSub_name());
		// To change a tick, set the row's checked flag and refresh the list. A click on the box
		// alone is overwritten the next time this row is bound.
		vHolder.checkBox.setChecked(list.get(position).isChecked());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name;
		private CheckBox checkBox;
	}
}
