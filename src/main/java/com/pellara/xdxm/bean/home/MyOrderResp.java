/*
 * Holds a list-style result: the response carries one Entitis holder, which carries a list of Rows
 * records plus a total kept as text. Entitis and Rows are inner, non-static classes, so each Rows
 * needs an Entitis instance and each Entitis needs an outer response instance; built by hand that
 * is outer.new Entitis() and then entities.new Rows(). Every Rows field is public and also has a
 * getter and setter on the same field, so writes through either path are seen by the other.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的预约
 */
public class MyOrderResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5059925457763047003L;
	/**
	 * Starts as null, and getEntities returns null until setEntities is called, so callers check
	 * it before reaching rows.
	 */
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
		 * Kept as a String and never compared with rows.size(), so a count has to be parsed before
		 * any arithmetic.
		 */
		public String total;

		/**
		 * Returns the stored list itself rather than a copy, so adding or removing items through
		 * it changes this object.
		 */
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
			// ArrayList.toString calls each Rows.toString in order, so the output nests every
			// record; a null list or total prints as null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {

			public String od_yipai;
			public String od_peoples;
			public String od_grade;
			/**
			 * The only int field in Rows: left unset it reads 0 and toString shows od_id=0, while
			 * unset String fields show null.
			 */
			public int od_id;
			public String od_have;
			public String od_course;
			public String od_txurl;
			public String od_jzid;
			public String od_tel;

			public String getOd_yipai() {
				return od_yipai;
			}

			public void setOd_yipai(String od_yipai) {
				this.od_yipai = od_yipai;
			}

			public String getOd_peoples() {
				return od_peoples;
			}

			public void setOd_peoples(String od_peoples) {
				this.od_peoples = od_peoples;
			}

			public String getOd_grade() {
				return od_grade;
			}

			public void setOd_grade(String od_grade) {
				this.od_grade = od_grade;
			}

			public int getOd_id() {
				return od_id;
			}

			public void setOd_id(int od_id) {
				this.od_id = od_id;
			}

			public String getOd_have() {
				return od_have;
			}

			public void setOd_have(String od_have) {
				this.od_have = od_have;
			}

			public String getOd_course() {
				return od_course;
			}

			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}

			public String getOd_txurl() {
				return od_txurl;
			}

			public void setOd_txurl(String od_txurl) {
				this.od_txurl = od_txurl;
			}

			public String getOd_jzid() {
				return od_jzid;
			}

			public void setOd_jzid(String od_jzid) {
				this.od_jzid = od_jzid;
			}

			public String getOd_tel() {
				return od_tel;
			}

			public void setOd_tel(String od_tel) {
				this.od_tel = od_tel;
			}

			@Override
			public String toString() {
				return "Rows [od_yipai=" + od_yipai + ", od_peoples="
						+ od_peoples + ", od_grade=" + od_grade + ", od_id="
						+ od_id + ", od_have=" + od_have + ", od_course="
						+ od_course + ", od_txurl=" + od_txurl + ", od_jzid="
						+ od_jzid + ", od_tel=" + od_tel + "]";
			}

		}

	}
}
