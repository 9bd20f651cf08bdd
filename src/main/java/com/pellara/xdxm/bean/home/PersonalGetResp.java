/*
 * Carries an inner Entitis holder with a list of Rows and a text total, where each Rows has five
 * public String fields plus getters and setters. Entitis and Rows are inner classes, so every Rows
 * is bound to an Entitis instance and that holder to the outer response.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资料信息
 */
public class PersonalGetResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -8592414125909280148L;
	/**
	 * Null until set, so getEntities().getRows() throws NullPointerException on a response whose
	 * holder was never filled.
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
		 * A String that no code here checks against rows.size().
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
			 * All five fields default to null; nothing here parses or validates them.
			 */
			public String xl_xueli;
			public String xl_xuexiao;
			public String xl_zhuanye;
			public String xl_xiaoqu;
			public String xl_shenfen;
			public String getXl_xueli() {
				return xl_xueli;
			}
			public void setXl_xueli(String xl_xueli) {
				this.xl_xueli = xl_xueli;
			}
			public String getXl_xuexiao() {
				return xl_xuexiao;
			}
			public void setXl_xuexiao(String xl_xuexiao) {
				this.xl_xuexiao = xl_xuexiao;
			}
			public String getXl_zhuanye() {
				return xl_zhuanye;
			}
			public void setXl_zhuanye(String xl_zhuanye) {
				this.xl_zhuanye = xl_zhuanye;
			}
			public String getXl_xiaoqu() {
				return xl_xiaoqu;
			}
			public void setXl_xiaoqu(String xl_xiaoqu) {
				this.xl_xiaoqu = xl_xiaoqu;
			}
			public String getXl_shenfen() {
				return xl_shenfen;
			}
			public void setXl_shenfen(String xl_shenfen) {
				this.xl_shenfen = xl_shenfen;
			}
			@Override
			public String toString() {
				// Prints the fields in declaration order, so a record with only xl_xueli set to
				// "x" shows Rows [xl_xueli=x, xl_xuexiao=null, xl_zhuanye=null, xl_xiaoqu=null,
				// xl_shenfen=null].
				return "Rows [xl_xueli=" + xl_xueli + ", xl_xuexiao="
						+ xl_xuexiao + ", xl_zhuanye=" + xl_zhuanye
						+ ", xl_xiaoqu=" + xl_xiaoqu + ", xl_shenfen="
						+ xl_shenfen + "]";
			}

		}

	}
}
