/*
 * Fills a ListView with teaching-record rows: subject, date, comment, score, money amount, a
 * remark icon and a round head image. The caller owns the row list, setList swaps it and redraws,
 * and getView reads the current list by position on each call. Rows are recycled through a
 * ViewHolder kept in the view tag, so each bind resets text, visibility and colour for its own
 * item.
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
import com.pellara.xdxm.bean.home.TeachingResp;
import com.pellara.xdxm.constant.URLUtil;
import com.pellara.xdxm.util.cache.GlideCircleTransform;

import java.util.ArrayList;

public class TeachingAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TeachingResp.Entitis.Rows> list;

	public TeachingAdapter(Context context,
			ArrayList<TeachingResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<TeachingResp.Entitis.Rows> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		// With no recycled row, a new one is inflated and its child views are looked up once and
		// cached in the tag; otherwise the cached holder is reused.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_teaching, null);
			vHolder = new ViewHolder();
			vHolder.tv_subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			vHolder.tv_time = convertView.findViewById(R.id.tv_time);
			vHolder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			vHolder.tv_grade = (TextView) convertView
					.findViewById(R.id.tv_grade);
			vHolder.tv_grade_two = (TextView) convertView
					.findViewById(R.id.tv_grade_two);
			vHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			vHolder.iv_comment = (ImageView) convertView
					.findViewById(R.id.iv_comment);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		vHolder.tv_subject.setText(list.get(position).getFk_sdname() + "  "
				+ list.get(position).getFk_course());
		vHolder.tv_time.setText(list.get(position).getFk_date());

		// Only an exact empty string hides the comment, and GONE frees its space in the row. The
		// text is cleared too so a recycled row keeps no earlier comment.
		if ("".equals(list.get(position).getFk_jiaozhang())) {
			vHolder.tv_comment.setText("");
			vHolder.tv_comment.setVisibility(View.GONE);
		} else {
			vHolder.tv_comment.setVisibility(View.VISIBLE);
			vHolder.tv_comment.setText(list.get(position).getFk_jiaozhang());
		}
		// An empty score uses INVISIBLE so the row keeps its layout; otherwise the score gets the
		// 分 suffix, e.g. "90" shows "90分".
		if ("".equals(list.get(position).getFk_pingfen())) {
			vHolder.tv_grade.setText("");
			vHolder.tv_grade.setVisibility(View.INVISIBLE);
		} else {
			vHolder.tv_grade.setVisibility(View.VISIBLE);
			vHolder.tv_grade
					.setText(list.get(position).getFk_pingfen() + "分");
		}

		// Appending "" turns the amount into text for the sign check below.
		String fk_money = list.get(position).getFk_money() + "";

		if ("".equals(list.get(position).getFk_money())) {
			vHolder.tv_grade_two.setText("");
			vHolder.tv_grade_two.setVisibility(View.INVISIBLE);
		} else {
			vHolder.tv_grade_two.setVisibility(View.VISIBLE);
			// A minus sign anywhere marks a negative amount: "-50" shows "-50元" in lv08, while
			// "30" gets a plus and shows "+30元" in hong08. Both branches set a colour because
			// recycled rows keep the last one.
			if (fk_money.contains("-")) {
				vHolder.tv_grade_two.setText(fk_money + "元");
				vHolder.tv_grade_two.setTextColor(context.getResources()
						.getColor(R.color.lv08));
			} else {
				vHolder.tv_grade_two.setText("+" + fk_money + "元");
				vHolder.tv_grade_two.setTextColor(context.getResources()
						.getColor(R.color.hong08));
			}
		}

		// The remark icon shows only for remark codes "0" and "2"; any other value hides it but
		// keeps its space.
		if ("0".equals(list.get(position).getFk_remark())
				|| "2".equals(list.get(position).getFk_remark())) {
			vHolder.iv_comment.setVisibility(View.VISIBLE);
		} else {
			vHolder.iv_comment.setVisibility(View.INVISIBLE);
		}

		// An empty or null head path draws the bundled default head; both branches load at 200 by
		// 200 and crop to a circle.
		if ("".equals(list.get(position).getTxurl())
				|| null == list.get(position).getTxurl()) {
			Glide.with(context)
					.load(R.drawable.head_jz_man)
					.override(200, 200)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		} else {
			// The head path is appended to URLUtil.PIC, and a failed load falls back to the
			// default head.
			Glide.with(context)
					.load(URLUtil.PIC
							+ list.get(position).getTxurl())
					.override(200, 200).error(R.drawable.head_jz_man)
					.transform(new GlideCircleTransform(context))
					.into(vHolder.iv_head);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_subject;
		private TextView tv_time;
		private TextView tv_comment;
		private TextView tv_grade;
		private TextView tv_grade_two;
		private ImageView iv_head;
		private ImageView iv_comment;
	}
}
