/*
 * Parsed reply listing subject groups. entities wraps a list of rows plus a total given as text,
 * and each row carries a group name and its id, both as strings. NewlyCourseTwosAdapter shows the
 * name. Entitis and Rows are non-static inner classes.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 非撑科目分组 (subject.do "getSubjects")
 */
public class NewlyCourseNoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -2948002435978417537L;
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
			public String sub_name; //分组名称
			/**
			 * Unlike the int sub_id of single subjects, the group id is text and is passed on as
			 * is.
			 */
			public String sub_ids; //分组ID

			public String getSub_name() {
				return sub_name;
			}

			public void setSub_name(String sub_name) {
				this.sub_name = sub_name;
			}

			public String getSub_ids() {
				return sub_ids;
			}

			public void setSub_ids(String sub_ids) {
				this.sub_ids = sub_ids;
			}
		}
	}
}
