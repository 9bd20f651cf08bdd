/*
 * Same layout as the other list responses: an Entitis holder with a list of Rows and a text total,
 * where Rows carries seven public String fields. Both holder classes are inner classes, so a Rows
 * can only be created through an Entitis instance, and an Entitis only through an outer response
 * instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我要分享
 */
public class MyShareResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -3980693811054032894L;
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
		 * A String, not a number, and not tied to the list size by any code here.
		 */
		public String total;

		public ArrayList<Rows> getRows() {
			// Hands back the live list, so callers share it with this object.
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

			public String fx_name;
			public String fx_content;
			public String fx_logo;
			public String fx_ico;
			public String fx_icotitle;
			public String fx_remark;
			public String fx_url;

			public String getFx_name() {
				return fx_name;
			}

			public void setFx_name(String fx_name) {
				this.fx_name = fx_name;
			}

			public String getFx_content() {
				return fx_content;
			}

			public void setFx_content(String fx_content) {
				this.fx_content = fx_content;
			}

			public String getFx_logo() {
				return fx_logo;
			}

			public void setFx_logo(String fx_logo) {
				this.fx_logo = fx_logo;
			}

			public String getFx_ico() {
				return fx_ico;
			}

			public void setFx_ico(String fx_ico) {
				this.fx_ico = fx_ico;
			}

			public String getFx_icotitle() {
				return fx_icotitle;
			}

			public void setFx_icotitle(String fx_icotitle) {
				this.fx_icotitle = fx_icotitle;
			}

			public String getFx_remark() {
				return fx_remark;
			}

			public void setFx_remark(String fx_remark) {
				this.fx_remark = fx_remark;
			}

			public String getFx_url() {
				return fx_url;
			}

			public void setFx_url(String fx_url) {
				this.fx_url = fx_url;
			}

			@Override
			public String toString() {
				// Joins all seven fields in declaration order; with only fx_name set to "a" the
				// result is Rows [fx_name=a, fx_content=null, fx_logo=null, fx_ico=null,
				// fx_icotitle=null, fx_remark=null, fx_url=null].
				return "Rows [fx_name=" + fx_name + ", fx_content="
						+ fx_content + ", fx_logo=" + fx_logo + ", fx_ico="
						+ fx_ico + ", fx_icotitle=" + fx_icotitle
						+ ", fx_remark=" + fx_remark + ", fx_url=" + fx_url
						+ "]";
			}

		}

	}
}
