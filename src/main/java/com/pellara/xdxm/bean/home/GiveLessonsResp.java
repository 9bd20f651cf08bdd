/*
 * Models a reply whose entities object holds a list of rows, each carrying a single count string,
 * plus a total string. All three levels implement Serializable.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的任务接龙人数
 */
public class GiveLessonsResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -3560226281513830408L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * A non-static inner class, so it can only be created through an enclosing GiveLessonsResp.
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

		public class Rows implements Serializable {
			/**
			 * This is the only field in each row. Because it is a String, it must be parsed before
			 * it can be counted, for example "8" becomes 8.
			 */
			public String thg_all;                             //我的任务接龙人数

			public String getThg_all() {
				return thg_all;
			}

			public void setThg_all(String thg_all) {
				this.thg_all = thg_all;
			}

			@Override
			public String toString() {
				return "Rows [thg_all=" + thg_all+ "]";
			}

		}

	}
}
