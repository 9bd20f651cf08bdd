/*
 * Lists districts with a check box, keeping the tick state outside the rows in the public
 * isSelected map, keyed by list position. The constructor seeds one false entry per row. Other
 * code can write entries and refresh, and getView reads the entry for each position while reusing
 * cells through the ViewHolder in the view's tag.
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
import com.pellara.xdxm.bean.home.TeachingAreaResp.Entitis.Rows;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 授课区列表: 区名与勾选框. isSelected 按位置记下勾选状态, 页面点击时改写它
 */
public class TeachingAreaAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Rows> list;
	/**
	 * Entries follow positions, not district names, so a given key means whichever row sits at
	 * that position.
	 */
	public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public TeachingAreaAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
		// For example, a list of three districts yields entries 0, 1 and 2, all false.
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_area, null);
			vHolder = new ViewHolder();
			vHolder.tv_area = convertView.findViewById(R.id.tv_area);
			vHolder.checkBox = convertView.findViewById(R.id.checkBox);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_area.setText(list.get(position).getQu());
		// The map value is unboxed here, so every position that is shown needs an entry.
		vHolder.checkBox.setChecked(isSelected.get(position));
		return convertView;
	}

	/**
	 * Being public and static, it lets code outside the adapter cast a cell's tag to it and reach
	 * the check box directly.
	 */
	public static class ViewHolder {
		public TextView tv_area;
		public CheckBox checkBox;
	}
}
