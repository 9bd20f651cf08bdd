/*
 * Models a paged reply: the inherited BaseResp part plus an entities holder that carries a list of
 * rows and a total count kept as text, where each row has two string fields. Entitis and Rows are
 * inner (non-static) classes, so code that builds them directly needs an enclosing instance, as in
 * resp.new Entitis() and then entities.new Rows().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherResp extends BaseResp implements Serializable {
	private static final long serialVersionUID = -4685520368981669576L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * The fields are public and also have getters and setters, so both ways reach the same value;
	 * rows and total stay null until set.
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
		@Override
		public String toString() {
			// ArrayList.toString calls Rows.toString on each element, so one call prints the whole
			// page, and a null list prints as "null".
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}
		public class Rows {
			public String fc_name;
			public String fc_matk;
			public String getFc_name() {
				return fc_name;
			}
			public void setFc_name(String fc_name) {
				this.fc_name = fc_name;
			}
			public String getFc_matk() {
				return fc_matk;
			}
			public void setFc_matk(String fc_matk) {
				this.fc_matk = fc_matk;
			}
			@Override
			public String toString() {
				return "Rows [fc_name=" + fc_name + ", fc_matk=" + fc_matk
						+ "]";
			}
			
			
		}
		
	}

	
}
