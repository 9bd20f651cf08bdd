/*
 * Parsed reply to a course deletion. entities wraps a list of rows plus a total given as text, and
 * each row carries one result string. Entitis and Rows are non-static inner classes, so their
 * instances belong to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 删除课程 (deletenew.do)
 */
public class CoursesOutResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -2809690159019377217L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		/**
		 * Stays null until set, so check it before reading a row's result.
		 */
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

		public class Rows {
			public String result; //"1" 删除成功

			public String getResult() {
				return result;
			}

			public void setResult(String result) {
				this.result = result;
			}
		}
	}
}
