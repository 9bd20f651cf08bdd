/*
 * Parsed guide-screen reply. entities wraps a list of rows plus a total given as text, and each
 * row holds one image file name. Entitis and Rows are non-static inner classes whose instances
 * belong to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 引导页 (yindao.do): 启动图与引导图
 */
public class FirstWelcomeResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -1553153893276165976L;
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
			public String yd_name; //图片文件名

			public String getYd_name() {
				return yd_name;
			}

			public void setYd_name(String yd_name) {
				this.yd_name = yd_name;
			}
		}
	}
}
