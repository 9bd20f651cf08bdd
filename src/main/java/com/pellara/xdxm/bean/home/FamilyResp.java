/*
 * Models the reply listing family records. The entities object carries a list of rows and a total
 * string. Each row holds an int id and seven string fields: a parent id, grade and course names, a
 * head value, two counts and a publish time. Entitis and Rows both implement Serializable, so the
 * whole nested structure can travel with the outer response.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5059925457763047003L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Because this is a non-static inner class, serializing it also serializes its hidden
	 * reference to the enclosing FamilyResp.
	 */
	public class Entitis implements Serializable {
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

		/**
		 * The same applies here: a serialized Rows carries its enclosing Entitis along with it.
		 */
		public class Rows implements Serializable {
			/**
			 * A primitive int, so an unset id reads 0. The other ids here, such as od_jzid, are
			 * Strings and default to null.
			 */
			public int od_id;                           //家庭id
			public String od_jzid;                                //家长id
			public String od_grade;                             //年级名称
			public String od_course;                              //课程名称
			public String od_head;                             //原有班级（走教师转换下标）
			public String od_people;                               //排数人数      
			/**
			 * Comparing od_people with od_adds needs both values parsed first. Numerically 10 is
			 * greater than 4, but as strings "10" sorts before "4".
			 */
			public String od_adds;                              //可排数
			public String od_fbdate;                                //发布时间

			public int getOd_id() {
				return od_id;
			}

			public void setOd_id(int od_id) {
				this.od_id = od_id;
			}

			public String getOd_jzid() {
				return od_jzid;
			}

			public void setOd_jzid(String od_jzid) {
				this.od_jzid = od_jzid;
			}

			public String getOd_grade() {
				return od_grade;
			}

			public void setOd_grade(String od_grade) {
				this.od_grade = od_grade;
			}

			public String getOd_course() {
				return od_course;
			}

			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}

			public String getOd_head() {
				return od_head;
			}

			public void setOd_head(String od_head) {
				this.od_head = od_head;
			}

			public String getOd_people() {
				return od_people;
			}

			public void setOd_people(String od_people) {
				this.od_people = od_people;
			}

			public String getOd_adds() {
				return od_adds;
			}

			public void setOd_adds(String od_adds) {
				this.od_adds = od_adds;
			}

			public String getOd_fbdate() {
				return od_fbdate;
			}

			public void setOd_fbdate(String od_fbdate) {
				this.od_fbdate = od_fbdate;
			}

			@Override
			public String toString() {
				// Prints all eight fields in declaration order, and nulls appear as null.
				return "Rows [od_id=" + od_id + ", od_jzid=" + od_jzid + ", od_grade=" + od_grade + ", od_course="
						+ od_course + ", od_head=" + od_head + ", od_people=" + od_people + ", od_adds=" + od_adds
						+ ", od_fbdate=" + od_fbdate + "]";
			}

		}

	}
}
