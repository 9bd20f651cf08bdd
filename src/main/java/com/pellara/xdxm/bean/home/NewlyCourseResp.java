/*
 * Parsed reply listing subjects. entities wraps a list of rows plus a total given as text. Each
 * row has an int id, a name, a type string and a local checked flag. Entitis and Rows are
 * non-static inner classes tied to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 撑科目 (subject.do "0")
 */
public class NewlyCourseResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -4427584009227132575L;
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

		public class Rows {
			public int sub_id; //科目ID
			public String sub_name; //科目名称
			/**
			 * A string, so test it with "0".equals(type); a null type never matches.
			 */
			public String type; //科目类型, "0" 选年龄与等级
			/**
			 * Defaults to false, and NewlyCourseAdapter draws it as the tick, so setting it and
			 * refreshing is how a row gets selected.
			 */
			public boolean checked; //列表选中标识

			public int getSub_id() {
				return sub_id;
			}

			public void setSub_id(int sub_id) {
				this.sub_id = sub_id;
			}

			public String getSub_name() {
				return sub_name;
			}

			public void setSub_name(String sub_name) {
				this.sub_name = sub_name;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public boolean isChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}
		}
	}
}
