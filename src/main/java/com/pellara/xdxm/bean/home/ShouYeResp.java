/*
 * Wraps a list of Rows records, each with three public String fields, inside an inner Entitis
 * holder that also keeps a text total. Entitis and Rows are inner classes, so each Rows is bound
 * to an Entitis instance and each holder to the outer response.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页广告
 */
public class ShouYeResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 2692310361858003758L;
	/**
	 * Null until set; callers check it before reading rows.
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
		 * A String that is neither parsed nor matched against rows.size() here.
		 */
		public String total;

		public ArrayList<Rows> getRows() {
			// Returns the live list, so changes through it show up in this response.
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
			public String bner_type;
			public String bner_url;
			public String bner_name;

			public String getBner_type() {
				return bner_type;
			}

			public void setBner_type(String bner_type) {
				this.bner_type = bner_type;
			}

			public String getBner_url() {
				return bner_url;
			}

			public void setBner_url(String bner_url) {
				this.bner_url = bner_url;
			}

			public String getBner_name() {
				return bner_name;
			}

			public void setBner_name(String bner_name) {
				this.bner_name = bner_name;
			}

			@Override
			public String toString() {
				// With only bner_name set to "b", it prints Rows [bner_type=null, bner_url=null,
				// bner_name=b].
				return "Rows [bner_type=" + bner_type + ", bner_url="
						+ bner_url + ", bner_name=" + bner_name + "]";
			}

		}

	}
}
