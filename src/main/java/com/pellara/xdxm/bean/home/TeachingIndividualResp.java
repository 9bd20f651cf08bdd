/*
 * Models a paged reply: BaseResp fields plus an entities holder whose rows each hold an int id, an
 * int pf_pingfen and a name string, with the total kept as text. Entitis and Rows are inner
 * classes, so building them directly takes an enclosing instance, for example entities.new Rows().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeachingIndividualResp extends BaseResp implements Serializable {
	private static final long serialVersionUID = -6903054020566325794L;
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
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			/**
			 * The int fields default to 0 when never set, so a row that has pf_id or pf_pingfen
			 * equal to 0 reads the same as one where the value was absent.
			 */
			public int pf_id;
			public int pf_pingfen;
			public String pf_name;
			public int getPf_id() {
				return pf_id;
			}
			public void setPf_id(int pf_id) {
				this.pf_id = pf_id;
			}
			public int getPf_pingfen() {
				return pf_pingfen;
			}
			public void setPf_pingfen(int pf_pingfen) {
				this.pf_pingfen = pf_pingfen;
			}
			public String getPf_name() {
				return pf_name;
			}
			public void setPf_name(String pf_name) {
				this.pf_name = pf_name;
			}
			@Override
			public String toString() {
				// The two ints print as numbers, and a null pf_name prints as "null".
				return "Rows [pf_id=" + pf_id + ", pf_pingfen=" + pf_pingfen
						+ ", pf_name=" + pf_name + "]";
			}
			
			
		}
		
	}

	
}
