/*
 * Models a paged reply: the BaseResp part plus an entities holder whose rows each carry the single
 * string field xieyi, with the total kept as text. Entitis and Rows are inner classes, so code
 * that creates them needs an enclosing instance, for example entities.new Rows().
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class UpVideoServiceResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 4303551341237967966L;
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
			// Printing the holder shows each row through Rows.toString, and a null list prints as
			// "null".
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			public String xieyi;

			public String getXieyi() {
				return xieyi;
			}

			public void setXieyi(String xieyi) {
				this.xieyi = xieyi;
			}

			@Override
			public String toString() {
				return "Rows [xieyi=" + xieyi + "]";
			}
			
			
		}
		
	}
}
