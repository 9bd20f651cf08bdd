/*
 * Models the reply listing the teachers matched to a merchant. The entities object carries a list
 * of rows and a total string. Each row holds a teacher's avatar, name, sex and a student count,
 * all as strings.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查看商家对接老师
 */
public class MyFragmentResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -4685520368981669576L;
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
		 * A non-static inner class of Entitis, so each row keeps a reference to the Entitis that
		 * created it.
		 */
		public class Rows {
			public String txurl;                          //老师头像
			/**
			 * The count arrives as a String. Handle a null or empty value before calling
			 * Integer.parseInt, which throws on both.
			 */
			public String remark;                          //学生数
			public String thname;                         //老师姓名     
			public String sex;                             //老师性别

			public String getTxurl() {
				return txurl;
			}

			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getThname() {
				return thname;
			}

			public void setThname(String thname) {
				this.thname = thname;
			}

			public String getSex() {
				return sex;
			}

			public void setSex(String sex) {
				this.sex = sex;
			}

			@Override
			public String toString() {
				// Prints all four fields in declaration order, and null fields appear as null.
				return "Rows [txurl=" + txurl + ", remark=" + remark + ", thname=" + thname + ", sex="
						+ sex + "]";
			}

		}

	}
}
