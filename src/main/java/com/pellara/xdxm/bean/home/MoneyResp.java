/*
 * Models the reply showing the trial fee that was paid. The entities object carries a list of rows
 * and a total string. Each row pairs an amount string with an order id string. Only the outer
 * class implements Serializable.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查看支付的试听费金钱
 */
public class MoneyResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -909767066880059170L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * A non-static inner class, so it needs an enclosing MoneyResp instance to be created.
	 */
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

		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			/**
			 * The amount is text. Summing several rows needs each one parsed: "20" and "15.5" give
			 * 35.5 as numbers, while + would produce "2015.5".
			 */
			public String qb_money;                            //试听费金钱
			public String qb_id;                            //订单ID
			

			public String getQb_money() {
				return qb_money;
			}

			public void setQb_money(String qb_money) {
				this.qb_money = qb_money;
			}

			public String getQb_id() {
				return qb_id;
			}

			public void setQb_id(String qb_id) {
				this.qb_id = qb_id;
			}

			

			@Override
			public String toString() {
				return "Rows [qb_money=" + qb_money + ", qb_id=" + qb_id + "]";
			}

		}

	}
}
