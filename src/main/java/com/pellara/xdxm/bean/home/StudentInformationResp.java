/*
 * Holds a list result: an inner Entitis holder with a list of Rows and a text total, where each
 * Rows carries eleven public String fields with matching getters and setters. Entitis and Rows are
 * inner classes, so a Rows is created through an Entitis instance and the holder through the outer
 * response. Unlike the int od_id in MyOrderResp's Rows, od_id here is a String, so code that
 * copies between the two has to convert it.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生报名信息查询
 */
public class StudentInformationResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -7146486857513093918L;
	/**
	 * Null until setEntities is called; reaching rows before that throws NullPointerException.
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
		 * Kept as text; it is not derived from or checked against the list size.
		 */
		public String total;

		public ArrayList<Rows> getRows() {
			// Hands back the stored list, not a copy, so it is shared with callers.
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
			// Each Rows in the list contributes its own toString, and a null list prints as
			// rows=null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {

			public String od_sex;
			public String od_peoples;
			public String od_concrete;
			public String od_sdname;
			public String od_adds;
			public String od_yesno;
			public String od_course;
			public String od_grade;
			public String od_jzid;
			/**
			 * A String here, so an unset value prints as null rather than 0, and a numeric
			 * comparison needs parsing first.
			 */
			public String od_id;
			public String od_txurl;

			public String getOd_sex() {
				return od_sex;
			}

			public void setOd_sex(String od_sex) {
				this.od_sex = od_sex;
			}

			public String getOd_peoples() {
				return od_peoples;
			}

			public void setOd_peoples(String od_peoples) {
				this.od_peoples = od_peoples;
			}

			public String getOd_concrete() {
				return od_concrete;
			}

			public void setOd_concrete(String od_concrete) {
				this.od_concrete = od_concrete;
			}

			public String getOd_sdname() {
				return od_sdname;
			}

			public void setOd_sdname(String od_sdname) {
				this.od_sdname = od_sdname;
			}

			public String getOd_adds() {
				return od_adds;
			}

			public void setOd_adds(String od_adds) {
				this.od_adds = od_adds;
			}

			public String getOd_yesno() {
				return od_yesno;
			}

			public void setOd_yesno(String od_yesno) {
				this.od_yesno = od_yesno;
			}

			public String getOd_course() {
				return od_course;
			}

			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}

			public String getOd_grade() {
				return od_grade;
			}

			public void setOd_grade(String od_grade) {
				this.od_grade = od_grade;
			}

			public String getOd_jzid() {
				return od_jzid;
			}

			public void setOd_jzid(String od_jzid) {
				this.od_jzid = od_jzid;
			}

			public String getOd_id() {
				return od_id;
			}

			public void setOd_id(String od_id) {
				this.od_id = od_id;
			}

			public String getOd_txurl() {
				return od_txurl;
			}

			public void setOd_txurl(String od_txurl) {
				this.od_txurl = od_txurl;
			}

			@Override
			public String toString() {
				// Prints all eleven fields in declaration order; a record with only od_id set to
				// "7" shows od_id=7 and null for the other ten.
				return "Rows [od_sex=" + od_sex + ", od_peoples=" + od_peoples
						+ ", od_concrete=" + od_concrete + ", od_sdname="
						+ od_sdname + ", od_adds=" + od_adds + ", od_yesno="
						+ od_yesno + ", od_course=" + od_course
						+ ", od_grade=" + od_grade + ", od_jzid=" + od_jzid
						+ ", od_id=" + od_id + ", od_txurl=" + od_txurl + "]";
			}

		}

	}
}
