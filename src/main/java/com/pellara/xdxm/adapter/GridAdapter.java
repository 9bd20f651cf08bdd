/*
 * Backs a picture grid in which the uploaded images are followed by one extra add-picture cell.
 * getCount adds that extra cell except when there are exactly 5 rows. getView shows an image for
 * each position below the list size and the add slot at the position equal to the list size.
 * getItem only covers real rows, so it cannot be asked for the add slot.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.GridResp.Entitis.Rows;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Rows> list;
	
	public GridAdapter(Context context, ArrayList<Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// For example, 3 rows give 4 cells (3 images plus the add cell), 5 rows give 5 cells with
		// no add cell, and 6 rows give 7 cells.
		return list.size() != 5 ? list.size()+1 : 5;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, null);
			vHolder = new ViewHolder();
			vHolder.iv_head = convertView.findViewById(R.id.iv_head);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		
		// the extra last cell is the "add picture" slot and has no row behind it
		String url = position < list.size() ? list.get(position).getScurl() : null;
		
		// a recycled view may be the hidden cell below
		vHolder.iv_head.setVisibility(View.VISIBLE);
	
		// The add slot loads an empty model, so the load fails and the error drawable, the
		// add-picture icon, is what appears.
		if(position == list.size()) {
			Glide.with(context)
				.load("")
				.thumbnail(0.1f)
				.error(R.drawable.jsfc_add_pic)
				.into(vHolder.iv_head);
			
			// Position 6 is the add slot only when there are 6 rows, and in that case the slot is
			// hidden.
			if(position == 6) {
				
				vHolder.iv_head.setVisibility(View.GONE);
			}
		} else {
			EBLog.i("==", "图片路径===https://203.0.113.10/File/coursehead/"+url);
			try {
				// An empty or null path shows the no-picture icon. Other paths load from
				// URLUtil.PIC with a tenth-size thumbnail first, and show the same icon if the
				// load fails.
				if("".equals(url) || url == null) {
					Glide.with(context)
					.load(R.drawable.icon_no_pic)
					.override(200,200)
					.into(vHolder.iv_head);
				} else {
					Glide.with(context)
					.load(URLUtil.PIC+url)
					.thumbnail(0.1f)
					.error(R.drawable.icon_no_pic)
					.into(vHolder.iv_head);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
				
				
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_head;
	}
}
