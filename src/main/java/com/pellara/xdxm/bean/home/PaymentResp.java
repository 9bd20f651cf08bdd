/*
 * Wraps a list of Rows records, each with four String fields and one int field, inside an inner
 * Entitis holder that also keeps a text total. Rows and Entitis are inner classes, so each is
 * bound to an instance of the class around it.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 付款名单
 */
public class PaymentResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -1687406092870430045L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {

		public ArrayList<Rows> rows;
		/**
		 * Text rather than a number, so it is parsed before any counting.
		 */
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

			public String new_course;
			public String new_grade;
			public String new_gsid;
			/**
			 * A primitive int, so a record that never sets it reads 0 and prints new_id=0.
			 */
			public int new_id;
			/**
			 * Held as a String; any sum or comparison on it needs parsing first, and the value is
			 * not checked.
			 */
			public String new_money;

			public String getNew_course() {
				return new_course;
			}

			public void setNew_course(String new_course) {
				this.new_course = new_course;
			}

			public String getNew_grade() {
				return new_grade;
			}

			public void setNew_grade(String new_grade) {
				this.new_grade = new_grade;
			}

			public String getNew_gsid() {
				return new_gsid;
			}

			public void setNew_gsid(String new_gsid) {
				this.new_gsid = new_gsid;
			}

			public int getNew_id() {
				return new_id;
			}

			public void setNew_id(int new_id) {
				this.new_id = new_id;
			}

			public String getNew_money() {
				return new_money;
			}

			public void setNew_money(String new_money) {
				this.new_money = new_money;
			}

			@Override
			public String toString() {
				// A record with only new_id set to 5 prints Rows [new_course=null, new_grade=null,
				// new_gsid=null, new_id=5, new_money=null].
				return "Rows [new_course=" + new_course + ", new_grade="
						+ new_grade + ", new_gsid=" + new_gsid + ", new_id="
						+ new_id + ", new_money=" + new_money + "]";
			}

		}

	}
}
