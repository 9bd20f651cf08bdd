/*
 * Models the reply for adding a course timetable. The outer object adds an entities field to what
 * BaseResp carries. Entitis wraps a list of timetable rows together with a total. Each Rows entry
 * holds the fields of one timetable entry. Every getter and setter passes the reference straight
 * through with no checks, so null values reach callers unchanged.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新增课程表
 */
public class CourseSchedulingAddResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 8359753219657820252L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing response. Code
	 * outside the class has to create one as response.new Entitis().
	 */
	public class Entitis {
		public ArrayList<Rows> rows;
		/**
		 * The count is kept as text, so callers must parse it: Integer.parseInt("12") gives 12,
		 * while a null or non-numeric value throws NumberFormatException.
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
			// ArrayList's toString prints each Rows through its own toString. A null rows list
			// therefore prints as rows=null, not as [].
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Also a non-static inner class: a Rows can only be created from an existing Entitis
		 * instance.
		 */
		public class Rows {
			public String row_gsid;                  //机构ID
			public String remark;
			/**
			 * This is a primitive int, so a row whose id was never set reads 0. The String fields
			 * in this class default to null instead.
			 */
			public int row_id;                        // 课程表的Id
			public String row_temp;
			public String row_num;                   // 课程表人数
			public String row_date;                  // 课程表日期
			public String row_sdname;                // 登录人的姓名
			public String row_course;                 //教学课程
			public String row_speed;                 // 教学进度
			public String row_head;                  //拍照头像

			public String getRow_gsid() {
				return row_gsid;
			}

			public void setRow_gsid(String row_gsid) {
				this.row_gsid = row_gsid;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getRow_temp() {
				return row_temp;
			}

			public void setRow_temp(String row_temp) {
				this.row_temp = row_temp;
			}

			public String getRow_num() {
				return row_num;
			}

			public void setRow_num(String row_num) {
				this.row_num = row_num;
			}

			public String getRow_date() {
				return row_date;
			}

			public void setRow_date(String row_date) {
				this.row_date = row_date;
			}

			public String getRow_sdname() {
				return row_sdname;
			}

			public void setRow_sdname(String row_sdname) {
				this.row_sdname = row_sdname;
			}

			public String getRow_course() {
				return row_course;
			}

			public void setRow_course(String row_course) {
				this.row_course = row_course;
			}

			public String getRow_speed() {
				return row_speed;
			}

			public void setRow_speed(String row_speed) {
				this.row_speed = row_speed;
			}

			public int getRow_id() {
				return row_id;
			}

			public void setRow_id(int row_id) {
				this.row_id = row_id;
			}

			public String getRow_head() {
				return row_head;
			}

			public void setRow_head(String row_head) {
				this.row_head = row_head;
			}

			@Override
			public String toString() {
				// Prints row_id first even though it is declared third. Any field that is null
				// prints as the text null.
				return "Rows [row_id=" + row_id + ", row_gsid=" + row_gsid + ", remark=" + remark + ", row_temp=" + row_temp
						+ ", row_num=" + row_num + ", row_date=" + row_date + ", row_sdname=" + row_sdname + ", row_course="
						+ row_course + ", row_speed=" + row_speed + ", row_head=" + row_head + "]";
			}

		}
	}
}
