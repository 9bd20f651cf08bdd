/*
 * Parsed service-agreement reply. entities wraps a list of rows plus a total given as text, and
 * each row holds one block of agreement text. Entitis and Rows are non-static inner classes tied
 * to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务协议 (useragree.do)
 */
public class ServiceAgreementResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 2584206094597821517L;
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
			public String text; //协议内容

			public String getText() {
				return text;
			}

			public void setText(String text) {
				this.text = text;
			}
		}
	}
}
