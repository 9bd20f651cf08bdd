/*
 * Models the reply listing all courses. The entities object carries a list of course rows and a
 * total string. Each row holds a course's name, suitable grade, fee text, an int id and two code
 * strings for type and pricing level. The fields are public and also reachable through plain
 * getters and setters that perform no validation.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查看全部课程
 */
public class CoursesResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5059925457763047003L;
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

		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * A non-static inner class of Entitis, so each row holds a reference to the Entitis that
		 * created it.
		 */
		public class Rows {

			public String new_course;                      //课程
			public String new_grade;                       //适合班级
			public String new_gsid;                        //教学课程（人员岗位ID）
			/**
			 * A primitive int, so an id missing from the data reads 0 rather than null.
			 */
			public int new_id;                             //课程ID
			/**
			 * The fee is text. Arithmetic needs parsing first, for example "30" becomes 30, and
			 * concatenating with + would produce "3030" instead of 60.
			 */
			public String new_money;                       //试听费
			/**
			 * The codes arrive as strings, so "0" and "1" must be compared with equals. A null
			 * type matches neither code.
			 */
			public String type;                           //多选类型,0教师/课程1
			/**
			 * This is also a text code, so it is checked the same way as type, with "0".equals or
			 * "1".equals.
			 */
			public String new_level;                       //收费标准,0:试听费,1:优惠价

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

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getNew_level() {
				return new_level;
			}

			public void setNew_level(String new_level) {
				this.new_level = new_level;
			}
			
			@Override
			public String toString() {
				// Prints new_money between new_id and type, so null fields show up in the output
				// as null.
				return "Rows [new_course=" + new_course + ", new_grade=" + new_grade
						+ ", new_gsid=" + new_gsid + ", new_id=" + new_id + ", new_money="+new_money+", type=" + type
						+ ", new_level=" + new_level + "]";

			}

		}

	}
}
