/*
 * Lists course offers in a ListView, one row each with the course name, the price after a ¥ sign,
 * and a grade line. setList replaces the rows and redraws. getView fills either a fresh or a
 * recycled row view through a ViewHolder stored in the view's tag, and logs the row's fields each
 * time it draws.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.CoursesResp.Entitis.Rows;
import com.pellara.xdxm.capabilities.log.EBLog;

import java.util.ArrayList;

public class CoursesAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Rows> list;
	
	public CoursesAdapter(Context context, ArrayList<Rows> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_courses, null);
			vHolder = new ViewHolder();
			vHolder.tv_subject = convertView.findViewById(R.id.tv_subject);
			vHolder.tv_number = convertView.findViewById(R.id.tv_number);
			vHolder.tv_class = convertView.findViewById(R.id.tv_class);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		EBLog.i("==", "getNew_course==" + list.get(position).getNew_course()+"---"
				+ "getNew_money==" + list.get(position).getNew_money()+"---"
				+ "getNew_grade==" + list.get(position).getNew_grade()+"---");
		vHolder.tv_subject.setText(list.get(position).getNew_course());
		vHolder.tv_number.setText("¥" + list.get(position).getNew_money());
		// When type is the string 0, the level is appended after a semicolon, so grade G with
		// level L shows as G;L. Any other type, null included, shows only the grade.
		if("0".equals(list.get(position).getType())) {
			vHolder.tv_class.setText(list.get(position).getNew_grade()+";"+list.get(position).getNew_level());
		} else {
			vHolder.tv_class.setText(list.get(position).getNew_grade());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_subject, tv_number, tv_class;
	}
}
