/*
 * Holds a list result: an inner Entitis holder with a list of Rows and a text total, where each
 * Rows mixes two int fields with six String fields, each with a getter and setter. Entitis and
 * Rows are inner classes, so each Rows is created through an Entitis instance, and each holder
 * through a response instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生报名
 */
public class StudentResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5059925457763047003L;
	/**
	 * Starts as null, and getEntities returns null until setEntities is called.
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
		 * A String that no code here keeps in step with rows.size().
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

			/**
			 * A primitive int, so a record that never sets it reads 0.
			 */
			public int num_table;
			public String num_sdname;
			public String num_time;
			public String num_course;
			public String num_head;
			/**
			 * Also a primitive int, defaulting to 0 when unset.
			 */
			public int num_id;
			public String remark;
			public String num_num;

			public int getNum_table() {
				return num_table;
			}

			public void setNum_table(int num_table) {
				this.num_table = num_table;
			}

			public String getNum_sdname() {
				return num_sdname;
			}

			public void setNum_sdname(String num_sdname) {
				this.num_sdname = num_sdname;
			}

			public String getNum_time() {
				return num_time;
			}

			public void setNum_time(String num_time) {
				this.num_time = num_time;
			}

			public String getNum_course() {
				return num_course;
			}

			public void setNum_course(String num_course) {
				this.num_course = num_course;
			}

			public String getNum_head() {
				return num_head;
			}

			public void setNum_head(String num_head) {
				this.num_head = num_head;
			}

			public int getNum_id() {
				return num_id;
			}

			public void setNum_id(int num_id) {
				this.num_id = num_id;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getNum_num() {
				return num_num;
			}

			public void setNum_num(String num_num) {
				this.num_num = num_num;
			}

			@Override
			public String toString() {
				// Does not follow declaration order: num_id and num_head come first, then
				// num_table. A record with only num_id set to 3 prints Rows [num_id=3,
				// num_head=null, num_table=0, num_sdname=null, num_time=null, num_course=null,
				// remark=null, num_num=null].
				return "Rows [num_id=" + num_id + ", num_head=" + num_head
						+ ", num_table=" + num_table + ", num_sdname="
						+ num_sdname + ", num_time=" + num_time
						+ ", num_course="
						+ num_course + ", remark=" + remark + ", num_num="
						+ num_num + "]";
			}

		}

	}
}
