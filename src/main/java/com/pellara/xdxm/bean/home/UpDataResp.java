/*
 * Models a paged reply: the BaseResp part plus an entities holder with a list of rows and a total
 * count kept as text. Each row holds seven string fields. Unlike the holders in the sibling reply
 * classes, this Entitis defines no toString, but Rows does. Both nested types are inner classes,
 * so building them needs an enclosing instance, for example resp.new Entitis().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class UpDataResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 943339860793003417L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * With no toString override, printing this holder gives Object's class-name-and-hash form
	 * rather than its rows, so log the list itself to see the rows.
	 */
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

		public class Rows {
			/**
			 * All seven fields are Strings, including vs_num, vs_update and vs_upforce, so
			 * treating any of them as a number requires the caller to parse it first.
			 */
			public String vs_xt;
			public String vs_name;
			public String vs_num;
			public String vs_url;
			public String vs_content;
			public String vs_update;
			public String vs_upforce;

			public String getVs_xt() {
				return vs_xt;
			}

			public void setVs_xt(String vs_xt) {
				this.vs_xt = vs_xt;
			}

			public String getVs_name() {
				return vs_name;
			}

			public void setVs_name(String vs_name) {
				this.vs_name = vs_name;
			}

			public String getVs_num() {
				return vs_num;
			}

			public void setVs_num(String vs_num) {
				this.vs_num = vs_num;
			}

			public String getVs_url() {
				return vs_url;
			}

			public void setVs_url(String vs_url) {
				this.vs_url = vs_url;
			}

			public String getVs_content() {
				return vs_content;
			}

			public void setVs_content(String vs_content) {
				this.vs_content = vs_content;
			}

			public String getVs_update() {
				return vs_update;
			}

			public void setVs_update(String vs_update) {
				this.vs_update = vs_update;
			}

			public String getVs_upforce() {
				return vs_upforce;
			}

			public void setVs_upforce(String vs_upforce) {
				this.vs_upforce = vs_upforce;
			}

			@Override
			public String toString() {
				// Every field prints in declaration order, and unset fields show as "null".
				return "Rows [vs_xt=" + vs_xt + ", vs_name=" + vs_name
						+ ", vs_num=" + vs_num + ", vs_url=" + vs_url
						+ ", vs_content=" + vs_content + ", vs_update="
						+ vs_update + ", vs_upforce=" + vs_upforce + "]";
			}

		}
	}
}
