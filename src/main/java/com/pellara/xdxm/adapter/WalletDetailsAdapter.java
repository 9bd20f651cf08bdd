/*
 * Fills a ListView with wallet detail rows, each showing a signed amount in 元, a label and a date.
 * The caller owns the list and setList swaps it and redraws; setIfs picks the amount colour from
 * the sign check done in getView.
 */
package com.pellara.xdxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.bean.home.WalletDetailsResp;

import java.util.ArrayList;

public class WalletDetailsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WalletDetailsResp.Entitis.Rows> list;

	public WalletDetailsAdapter(Context context,
			ArrayList<WalletDetailsResp.Entitis.Rows> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<WalletDetailsResp.Entitis.Rows> list) {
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
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_wallet_details, null);
			vHolder = new ViewHolder();
			vHolder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			vHolder.tv_label = (TextView) convertView
					.findViewById(R.id.tv_label);
			vHolder.tv_date = convertView.findViewById(R.id.tv_date);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		String ifsString = list.get(position).getMark();
		// The amount becomes text so its sign can be checked: "-20" shows "-20元" with type 1,
		// while "15" shows "+15元" with type 2.
		String fk_money = list.get(position).getAmount() + "";

		if (fk_money.contains("-")) {
			vHolder.tv_money.setText(fk_money + "元");
			setIfs(vHolder.tv_money, 1);
		} else {
			vHolder.tv_money.setText("+" + fk_money + "元");
			setIfs(vHolder.tv_money, 2);
		}

		// Rows whose mark is exactly 课时费 show the order id after the 订单号: prefix; any other mark
		// is shown as the label itself.
		if ("课时费".equals(ifsString)) {
			vHolder.tv_label.setText("订单号:" + list.get(position).getOrder_id());
		} else {
			vHolder.tv_label.setText(list.get(position).getMark());
		}
		vHolder.tv_date.setText(list.get(position).getOder_date());

		return convertView;
	}

	class ViewHolder {
		private TextView tv_money;
		private TextView tv_label;
		private TextView tv_date;
	}

	// 根据金额类型设置文字颜色: 1 支出, 2 收入
	private void setIfs(TextView textView, int type) {
		// Type 1 gives lv01 and type 2 gives hong08; any other type leaves the colour as it was,
		// which on a recycled row is the previous item's.
		if (1 == type) {
			textView.setTextColor(context.getResources().getColor(R.color.lv01));
		}
		if (2 == type) {
			textView.setTextColor(context.getResources()
					.getColor(R.color.hong08));
		}
	}
}
