/*
 * Fills a ListView with teaching-plan rows showing a D-prefixed number, a name, a course, a round
 * head image and two status entries, one for the plan and one for the summary. Each entry's icon
 * and colour depend on whether its value is "0", and tapping it starts TeachingPlanActivity for
 * "0" or TeachingPlanIndividualActivity otherwise, passing the row's Num_id and an ifs code from
 * "1" to "4" that differs per entry and state. The caller owns the list; setList swaps it and
 * redraws.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.TeachingPlanResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.ui.personcenter.TeachingPlanActivity;
import com.pellara.xdxm.ui.personcenter.TeachingPlanIndividualActivity;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class TeachingTwoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TeachingPlanResp.Entitis.Rows> list;

	public TeachingTwoAdapter(Context context,
			ArrayList<TeachingPlanResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<TeachingPlanResp.Entitis.Rows> list) {
		this.list = list;
		this.notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		// Inflates a new row and caches its child views once; a recycled row reuses the holder in
		// its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_teaching_two, null);
			vHolder = new ViewHolder();
			vHolder.tv_indent = (TextView) convertView
					.findViewById(R.id.tv_indent);
			vHolder.tv_subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			vHolder.tv_name = convertView.findViewById(R.id.tv_name);
			vHolder.tv_jh = convertView.findViewById(R.id.tv_jh);
			vHolder.tv_zj = convertView.findViewById(R.id.tv_zj);
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			vHolder.iv_jh_pic = (ImageView) convertView
					.findViewById(R.id.iv_jh_pic);
			vHolder.iv_zj_pic = (ImageView) convertView
					.findViewById(R.id.iv_zj_pic);
			vHolder.layout_jh = (LinearLayout) convertView
					.findViewById(R.id.layout_jh);
			vHolder.layout_zj = (LinearLayout) convertView
					.findViewById(R.id.layout_zj);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		// The shown number is Num_id with a D in front, e.g. 1024 shows D1024.
		vHolder.tv_indent.setText("D" + list.get(position).getNum_id());
		vHolder.tv_name.setText(list.get(position).getNum_sdname());
		vHolder.tv_subject.setText(list.get(position).getNum_course());

		// An empty or null head path loads the bundled default head; otherwise the path is
		// appended to URLUtil.PIC with the default as the error image. Both crop to a circle at
		// 200 by 200.
		if ("".equals(list.get(position).getNum_head())
				|| null == list.get(position).getNum_head()) {
			Glide.with(context)
					.load(R.drawable.head_jz_man)
					.override(200, 200)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			Glide.with(context)
					.load(URLUtil.PIC
							+ list.get(position).getNum_head())
					.override(200, 200).error(R.drawable.head_jz_man)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		}

		// A plan of exactly "0" shows jh_pic_out in hei01; any other value, null included, shows
		// jh_pic_oppo in hong08. Both branches set icon and colour because recycled rows keep the
		// previous ones.
		if ("0".equals(list.get(position).getPlan())) {
			vHolder.iv_jh_pic.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.jh_pic_out));
			vHolder.tv_jh.setTextColor(context.getResources().getColor(
					R.color.hei01));
		} else {
			vHolder.iv_jh_pic.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.jh_pic_oppo));
			vHolder.tv_jh.setTextColor(context.getResources().getColor(
					R.color.hong08));
		}

		// The summary entry follows the same rule with zj_pic_out and zj_pic_oppo.
		if ("0".equals(list.get(position).getSummary())) {
			vHolder.iv_zj_pic.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.zj_pic_out));
			vHolder.tv_zj.setTextColor(context.getResources().getColor(
					R.color.hei01));
		} else {
			vHolder.iv_zj_pic.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.zj_pic_oppo));
			vHolder.tv_zj.setTextColor(context.getResources().getColor(
					R.color.hong08));
		}

		// Listeners are set on each bind, replacing the one a recycled row carried, and capture
		// the final position. The list field is read when the tap happens, so after setList the
		// tap uses the new list at that position.
		vHolder.layout_jh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plan "0" opens TeachingPlanActivity with ifs "1"; otherwise
				// TeachingPlanIndividualActivity gets ifs "2" and the row's getNum_jihua value as
				// num_jihua. The state is checked again at tap time rather than taken from what
				// the row shows.
				if ("0".equals(list.get(position).getPlan())) {
					Intent intent = new Intent(context,
							TeachingPlanActivity.class);
					intent.putExtra("ifs", "1");
					intent.putExtra("Num_id", list.get(position).getNum_id());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							TeachingPlanIndividualActivity.class);
					intent.putExtra("ifs", "2");
					intent.putExtra("num_jihua", list.get(position)
							.getNum_jihua());
					intent.putExtra("Num_id", list.get(position).getNum_id());
					context.startActivity(intent);
				}
			}
		});

		vHolder.layout_zj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Summary "0" opens TeachingPlanActivity with ifs "3"; otherwise
				// TeachingPlanIndividualActivity gets ifs "4" and the row's getRecord value as
				// num_zj.
				if ("0".equals(list.get(position).getSummary())) {
					Intent intent = new Intent(context,
							TeachingPlanActivity.class);
					intent.putExtra("ifs", "3");
					intent.putExtra("Num_id", list.get(position).getNum_id());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							TeachingPlanIndividualActivity.class);
					intent.putExtra("ifs", "4");
					intent.putExtra("Num_id", list.get(position).getNum_id());
					intent.putExtra("num_zj", list.get(position).getRecord());
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Cached child views of one row, filled once when the row is inflated.
	 */
	class ViewHolder {
		private TextView tv_indent;
		private TextView tv_subject;
		private TextView tv_name;
		private ImageView iv_head;
		private TextView tv_jh;
		private TextView tv_zj;
		private ImageView iv_jh_pic;
		private ImageView iv_zj_pic;
		private LinearLayout layout_jh;
		private LinearLayout layout_zj;
	}
}
