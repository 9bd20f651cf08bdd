/*
 * Lists pushed messages in a ListView, one row each with a title, date, content, circular image
 * and an unread dot. setList replaces the list and redraws. getView fills a fresh or recycled row
 * through the ViewHolder stored in the view's tag, setting every field on each call so that no
 * recycled row keeps stale content.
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
import com.pellara.xdxm.bean.home.MessageResp.Entitis.Rows;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Rows> list;
	
	public MessageAdapter(Context context, ArrayList<Rows> arrayList) {
		this.context = context;
		this.list = arrayList;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_message, null);
			vHolder = new ViewHolder();
			vHolder.tv_system = convertView.findViewById(R.id.tv_system);
			vHolder.tv_time = convertView.findViewById(R.id.tv_time);
			vHolder.tv_content = convertView.findViewById(R.id.tv_content);
			vHolder.iv_head = convertView.findViewById(R.id.iv_head);
			vHolder.iv_dian = convertView.findViewById(R.id.iv_dian);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_system.setText(list.get(position).getPushtitle());
		vHolder.tv_time.setText(list.get(position).getPushdate());
		vHolder.tv_content.setText(list.get(position).getPushcontent());
		// Only an image path that is exactly empty uses the bundled empty icon. Any other value is
		// appended to URLUtil.PIC and falls back to that icon if loading fails. Both branches are
		// sized to 200 by 200 and cropped to a circle.
		if(!"".equals(list.get(position).getBacimage())) {
			Glide.with(context)
			.load(URLUtil.PIC+list.get(position).getBacimage())
			.override(200, 200)
			.error(R.drawable.icon_empty)
			.transform(new GlideCircleTransform(context))
			.into(vHolder.iv_head);
		} else {
			Glide.with(context)
				.load(R.drawable.icon_empty)
				.override(200, 200)
				.transform(new GlideCircleTransform(context))
				.into(vHolder.iv_head);
		}
		
		

		// A remarks value of the string 0 shows the dot, and any other value, null included, hides
		// it. Setting the visibility both ways keeps a recycled row from showing an earlier row's
		// dot.
		if("0".equals(list.get(position).getRemarks())) {
			vHolder.iv_dian.setVisibility(View.VISIBLE);
		} else {
			vHolder.iv_dian.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Caches the three text views and two image views, so each row runs findViewById only once,
	 * when it is inflated.
	 */
	class ViewHolder {
		private TextView tv_system, tv_time, tv_content;
		private ImageView iv_head, iv_dian;
	}
}
