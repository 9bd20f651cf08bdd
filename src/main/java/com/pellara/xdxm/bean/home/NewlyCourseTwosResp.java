/*
 * Parsed reply listing the subjects in one group. entities wraps a list of rows plus a total given
 * as text. Each row has an int id, a name, a type and an int isf selection flag. Entitis and Rows
 * are non-static inner classes tied to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分组下的科目 (subject.do, sub_ids)
 */
public class NewlyCourseTwosResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -3372519114792897384L;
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
			public String sub_jects; //科目名称
			public String type; //科目类型
			/**
			 * As an int it defaults to 0, so every subject starts unselected until code sets it to
			 * 1.
			 */
			public int isf; //弹出框选中标识, 1 选中

			public int getSub_id() {
				return sub_id;
			}

			public void setSub_id(int sub_id) {
				this.sub_id = sub_id;
			}

			public String getSub_jects() {
				return sub_jects;
			}

			public void setSub_jects(String sub_jects) {
				this.sub_jects = sub_jects;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public int getIsf() {
				return isf;
			}

			public void setIsf(int isf) {
				this.isf = isf;
			}
		}
	}
}
