/*
 * Wraps a list of Rows records holding a single String field, inside an inner Entitis holder that
 * also keeps a text total; both holders are inner classes, bound to an instance of the class
 * around them.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentOneResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 2740329293761998828L;
	/**
	 * Null until set, so callers check it before reading rows.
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
			 * The only field; it defaults to null, and toString then prints Rows [num_time=null].
			 */
			public String num_time;

			public String getNum_time() {
				return num_time;
			}

			public void setNum_time(String num_time) {
				this.num_time = num_time;
			}

			@Override
			public String toString() {
				return "Rows [num_time=" + num_time + "]";
			}

		}

	}
}
