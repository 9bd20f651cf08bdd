/*
 * Models a paged reply of area rows: the inherited BaseResp part plus an entities holder with a
 * row list and a total kept as a String. Each row holds the two name strings qu_name and shi_name.
 * The nested classes are inner classes, so creating them in code needs an enclosing instance, for
 * example resp.new Entitis().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeachingAreaSaveResp extends BaseResp implements Serializable {
	private static final long serialVersionUID = -5750153014180106344L;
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
		@Override
		public String toString() {
			// Printing the holder also prints every row through Rows.toString, and null fields
			// appear as "null".
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			public String qu_name;
			public String shi_name;
			public String getQu_name() {
				return qu_name;
			}
			public void setQu_name(String qu_name) {
				this.qu_name = qu_name;
			}
			public String getShi_name() {
				return shi_name;
			}
			public void setShi_name(String shi_name) {
				this.shi_name = shi_name;
			}
			@Override
			public String toString() {
				return "Rows [qu_name=" + qu_name + ", shi_name=" + shi_name
						+ "]";
			}
			
		}
	}

	
}
