/*
 * Lists entries whose text is each row's shi field and styles each row by a flag. The text comes
 * from the adapter's own list, but whether a row is flagged is read from the static list on
 * TeachingAreaActivity at the same position, so both lists must stay index-aligned and that one
 * must be at least as long. Flagged rows get the chengse text colour and a background chosen by
 * the row's place; other rows get hui_02 text and a transparent background.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingAreaResp;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.ui.personcenter.TeachingAreaActivity;

import java.util.ArrayList;

public class TeachingAreaPopAdapter extends BaseAdapter {

	private LayoutInflater myInflater;
	private Context context;
	private ArrayList<TeachingAreaResp.Entitis.Rows> consumeList;
	private int selectedPosition = -1;

	public TeachingAreaPopAdapter(Context context,
			ArrayList<TeachingAreaResp.Entitis.Rows> dataList) {
		super();
		this.context = context;
		this.myInflater = LayoutInflater.from(context);
		// A null list becomes an empty one so getCount returns 0 instead of failing.
		if (dataList != null) {
			this.consumeList = dataList;
		} else {
			this.consumeList = new ArrayList<TeachingAreaResp.Entitis.Rows>();
		}
	}

	@Override
	public int getCount() {
		return consumeList.size();
	}

	@Override
	public Object getItem(int position) {
		return consumeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the list without redrawing; update does both, and upData only redraws after items were
	 * changed in place.
	 */
	public void setDatalist(ArrayList<TeachingAreaResp.Entitis.Rows> dataList) {
		this.consumeList = dataList;
	}

	public void update(ArrayList<TeachingAreaResp.Entitis.Rows> dataList) {
		this.setDatalist(dataList);
		notifyDataSetChanged();
	}

	public void upData() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_item_view, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView
					.findViewById(R.id.groupItem);
			holder.layout_bj = (LinearLayout) convertView
					.findViewById(R.id.layout_bj);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.groupItem.setText(consumeList.get(position).getShi());

		EBLog.i("position222==", position + "");
		EBLog.i("getIsf()==", consumeList.get(position).getIsf() + "");
		// For a flagged row, the last row gets pop_list_bj_xia only when the list has exactly 4
		// rows, e.g. position 3 of 4, and pop_list_bj otherwise; position 0 gets pop_list_bj_shang
		// and middle rows pop_list_bj.
		if (1 == TeachingAreaActivity.consumeList.get(position).getIsf()) {
			if (consumeList.size() == position + 1) {
				if (4 == consumeList.size()) {
					holder.layout_bj
							.setBackgroundResource(R.drawable.pop_list_bj_xia);
				} else {
					holder.layout_bj
							.setBackgroundResource(R.drawable.pop_list_bj);
				}
			} else if (position == 0) {
				holder.layout_bj
						.setBackgroundResource(R.drawable.pop_list_bj_shang);
			} else {
				holder.layout_bj.setBackgroundResource(R.drawable.pop_list_bj);
			}
			holder.groupItem.setTextColor(context.getResources().getColor(
					R.color.chengse));
		} else {
			holder.groupItem.setTextColor(context.getResources().getColor(
					R.color.hui_02));
			holder.layout_bj.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
			// Resets the flag to 0 on this adapter's own item for each unflagged row.
			consumeList.get(position).setIsf(0);
		}

		return convertView;
	}

	public static class ViewHolder {
		private TextView groupItem;

		private LinearLayout layout_bj;

	}
}
