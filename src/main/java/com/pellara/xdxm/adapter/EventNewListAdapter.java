/*
 * Shows invitation results, one row each with the invited name, a passed or not-passed label and
 * the reward text. setList swaps the rows and redraws. getView reuses row views through the
 * ViewHolder in the view's tag.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.EventNewListResp.Entitis.Rows;

import java.util.ArrayList;

/**
 * 活动，新人活动，的ListView的Adapter
 * 
 */
public class EventNewListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Rows> list;
	
	public EventNewListAdapter(Context context, ArrayList<Rows> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_new_event, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.tv_audition = convertView.findViewById(R.id.tv_audition);
			vHolder.tv_bonus = convertView.findViewById(R.id.tv_bonus);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		
		vHolder.tv_name.setText(list.get(position).getInfo_sdname());
		// The state is turned into text before the comparison, so only a value that prints as 0
		// gives 未通过 (not passed). Any other value gives 通过 (passed); a null state prints as "null"
		// and also gives 通过.
		if("0".equals(list.get(position).getInvite_state()+"")) {
			vHolder.tv_audition.setText("未通过");
		} else {
			vHolder.tv_audition.setText("通过");
		}
		vHolder.tv_bonus.setText(list.get(position).getReward());
				
				
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name, tv_audition, tv_bonus;
	}
}
