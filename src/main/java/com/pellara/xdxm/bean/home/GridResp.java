/*
 * Parsed reply listing teacher photos. entities wraps a list of rows plus a total given as text,
 * and each row holds one image file name. Entitis and Rows are non-static inner classes tied to an
 * enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 教师风采图片
 */
public class GridResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5564769082770760895L;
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
		 * The count arrives as a string, so it must be parsed before use as a number.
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

		public class Rows {
			public String scurl; //图片文件名

			public String getScurl() {
				return scurl;
			}

			public void setScurl(String scurl) {
				this.scurl = scurl;
			}
		}
	}
}
