/*
 * Shows rating items as a name and a score, one row each, with cells recycled through a ViewHolder
 * in the view's tag. Each bind overwrites both texts, so a reused cell shows only the current row.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingIndividualResp.Entitis.Rows;

import java.util.ArrayList;

/**
 * 课堂反馈详情里家长的分项评分: 评分项与分数
 */
public class XueXiTwoPlanIndividualAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Rows> list;

	public XueXiTwoPlanIndividualAdapter(Context context, ArrayList<Rows> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_xuexi_two_plan_two, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.tv_grade = convertView.findViewById(R.id.tv_grade);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(list.get(position).getPf_name());
		// The score is joined with the 分 suffix by string concatenation, so a value of 4 shows as
		// 4分.
		vHolder.tv_grade.setText(list.get(position).getPf_pingfen() + "分");
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name, tv_grade;
	}
}
