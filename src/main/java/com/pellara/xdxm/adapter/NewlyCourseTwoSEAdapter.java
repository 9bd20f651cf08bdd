/*
 * Renders PersonalSexResp options as grid text cells, marking those with isf equal to 1 with
 * coloured text and a drawable background. update replaces the list and redraws. Each bind takes
 * the ViewHolder from the cell's tag, sets the name, and applies one of the two full styles.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.PersonalSexResp;

import java.util.ArrayList;

/**
 * 年龄与等级的多选网格: isf 为 1 的格子高亮
 */
public class NewlyCourseTwoSEAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PersonalSexResp> list;

	public NewlyCourseTwoSEAdapter(Context context, ArrayList<PersonalSexResp> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged, so the grid rebinds every visible
	 * cell from the new options.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_subject_parama, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getObjName());
		// both states set colour and background, so a recycled cell never keeps the highlight
		if (1 == list.get(position).getIsf()) {
			vHolder.tv_name.setTextColor(context.getResources().getColor(R.color.chengse));
			vHolder.tv_name.setBackgroundResource(R.drawable.pop_list_bj);
		} else {
			vHolder.tv_name.setTextColor(context.getResources().getColor(R.color.hui_02));
			vHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name;
	}
}
