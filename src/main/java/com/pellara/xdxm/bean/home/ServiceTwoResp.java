/*
 * Parsed consultation reply. entities wraps a list of rows plus a total given as text, and each
 * row holds one teacher head-image file name. Entitis and Rows are non-static inner classes tied
 * to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 咨询 (head.do): 教师头像
 */
public class ServiceTwoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 3687618904046327906L;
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
		 * The count arrives as a string, so it must be parsed before any arithmetic.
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
			public String txurl; //头像文件名

			public String getTxurl() {
				return txurl;
			}

			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}
		}
	}
}
