/*
 * Parsed wallet-detail reply. entities wraps a list of rows plus a total given as text. Each row
 * holds an amount, a type mark, an order number and a date, all as strings. Entitis and Rows are
 * non-static inner classes tied to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 钱包明细 (mingxi.do)
 */
public class WalletDetailsResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 3224425632904576922L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public ArrayList<Rows> rows;
		public String total;

		public ArrayList<Rows> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Rows> rows) {
			this.rows = rows;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public class Rows {
			/**
			 * The amount is text, so it must be parsed before summing. For example, a withdrawal
			 * of 50 arrives as "-50", and "-50" plus "20" gives -30 only after both are parsed.
			 */
			public String amount; //金额, 提现为负
			public String mark; //类型
			public String order_id; //订单号
			/**
			 * The field name is spelled oder_date, and its getter and setter follow that spelling.
			 */
			public String oder_date; //日期

			public String getAmount() {
				return amount;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getMark() {
				return mark;
			}

			public void setMark(String mark) {
				this.mark = mark;
			}

			public String getOrder_id() {
				return order_id;
			}

			public void setOrder_id(String order_id) {
				this.order_id = order_id;
			}

			public String getOder_date() {
				return oder_date;
			}

			public void setOder_date(String oder_date) {
				this.oder_date = oder_date;
			}
		}
	}
}
