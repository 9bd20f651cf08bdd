/*
 * Models a paged reply: the BaseResp part plus an entities holder with a list of plan rows and a
 * total count kept as text. Each row holds eight string fields, which can be read through the
 * public fields or the matching getters and setters. Entitis and Rows are inner classes, so code
 * that creates them directly needs an enclosing instance, as in resp.new Entitis() and then
 * entities.new Rows().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeachingPlanResp extends BaseResp implements Serializable {
	private static final long serialVersionUID = -6903054020566325794L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		/**
		 * The list stays null until it is set, so callers that iterate it without a check will
		 * fail on a reply that has no rows.
		 */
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

		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			/**
			 * All eight fields are Strings, so num_id is compared as text, and any field never set
			 * stays null.
			 */
			public String num_id;
			public String num_sdname;
			public String num_head;
			public String num_jihua;
			public String num_course;
			public String plan;
			public String summary;
			public String record;
			public String getNum_id() {
				return num_id;
			}
			public void setNum_id(String num_id) {
				this.num_id = num_id;
			}
			public String getNum_sdname() {
				return num_sdname;
			}
			public void setNum_sdname(String num_sdname) {
				this.num_sdname = num_sdname;
			}
			public String getNum_head() {
				return num_head;
			}
			public void setNum_head(String num_head) {
				this.num_head = num_head;
			}
			public String getNum_jihua() {
				return num_jihua;
			}
			public void setNum_jihua(String num_jihua) {
				this.num_jihua = num_jihua;
			}
			public String getNum_course() {
				return num_course;
			}
			public void setNum_course(String num_course) {
				this.num_course = num_course;
			}
			public String getPlan() {
				return plan;
			}
			public void setPlan(String plan) {
				this.plan = plan;
			}
			public String getSummary() {
				return summary;
			}
			public void setSummary(String summary) {
				this.summary = summary;
			}
			public String getRecord() {
				return record;
			}
			public void setRecord(String record) {
				this.record = record;
			}
			@Override
			public String toString() {
				// Fields print in the same order they are declared, and any null prints as the
				// text "null".
				return "Rows [num_id=" + num_id + ", num_sdname=" + num_sdname
						+ ", num_head=" + num_head + ", num_jihua=" + num_jihua
						+ ", num_course=" + num_course + ", plan=" + plan
						+ ", summary=" + summary + ", record=" + record + "]";
			}
			

		}

	}

}
