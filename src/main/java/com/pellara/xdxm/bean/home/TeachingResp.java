/*
 * Models a paged reply: BaseResp fields plus an entities holder that pairs a row list with a total
 * kept as a String. Each row has twelve fields: ten Strings and two ints, fk_pingfen and fk_money.
 * Entitis and Rows are inner (non-static) classes, so code that builds them needs an enclosing
 * instance, for example resp.new Entitis() and then entities.new Rows(). Printing the holder
 * prints every row through the nested toString methods.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TeachingResp extends BaseResp implements Serializable {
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
		/**
		 * The total is kept as text and is not checked against rows.size() anywhere in this class.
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

		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows {
			public String fk_id;
			public String fk_jzid;
			public String fk_laoshi;
			public String fk_sdname;
			public String fk_course;
			/**
			 * The date is kept as an unparsed String, so any ordering or arithmetic on it is up to
			 * the caller.
			 */
			public String fk_date;
			public String fk_jiaozhang;
			public String txurl;
			/**
			 * As an int it defaults to 0 when the value is never set, so an unset rating reads as
			 * 0.
			 */
			public int fk_pingfen;
			public String fk_gsid;
			/**
			 * Also defaults to 0 when never set.
			 */
			public int fk_money;
			public String fk_remark;
			public String getFk_id() {
				return fk_id;
			}
			public void setFk_id(String fk_id) {
				this.fk_id = fk_id;
			}
			public String getFk_jzid() {
				return fk_jzid;
			}
			public void setFk_jzid(String fk_jzid) {
				this.fk_jzid = fk_jzid;
			}
			public String getFk_laoshi() {
				return fk_laoshi;
			}
			public void setFk_laoshi(String fk_laoshi) {
				this.fk_laoshi = fk_laoshi;
			}
			public String getFk_sdname() {
				return fk_sdname;
			}
			public void setFk_sdname(String fk_sdname) {
				this.fk_sdname = fk_sdname;
			}
			public String getFk_course() {
				return fk_course;
			}
			public void setFk_course(String fk_course) {
				this.fk_course = fk_course;
			}
			public String getFk_date() {
				return fk_date;
			}
			public void setFk_date(String fk_date) {
				this.fk_date = fk_date;
			}
			public String getFk_jiaozhang() {
				return fk_jiaozhang;
			}
			public void setFk_jiaozhang(String fk_jiaozhang) {
				this.fk_jiaozhang = fk_jiaozhang;
			}
			public String getTxurl() {
				return txurl;
			}
			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}
			public int getFk_pingfen() {
				return fk_pingfen;
			}
			public void setFk_pingfen(int fk_pingfen) {
				this.fk_pingfen = fk_pingfen;
			}
			public String getFk_gsid() {
				return fk_gsid;
			}
			public void setFk_gsid(String fk_gsid) {
				this.fk_gsid = fk_gsid;
			}
			public int getFk_money() {
				return fk_money;
			}
			public void setFk_money(int fk_money) {
				this.fk_money = fk_money;
			}
			public String getFk_remark() {
				return fk_remark;
			}
			public void setFk_remark(String fk_remark) {
				this.fk_remark = fk_remark;
			}
			@Override
			public String toString() {
				// All twelve fields print in declaration order, with ints as numbers and null
				// strings as "null".
				return "Rows [fk_id=" + fk_id + ", fk_jzid=" + fk_jzid
						+ ", fk_laoshi=" + fk_laoshi + ", fk_sdname="
						+ fk_sdname + ", fk_course=" + fk_course
						+ ", fk_date=" + fk_date + ", fk_jiaozhang="
						+ fk_jiaozhang + ", txurl=" + txurl + ", fk_pingfen="
						+ fk_pingfen + ", fk_gsid=" + fk_gsid + ", fk_money="
						+ fk_money + ", fk_remark=" + fk_remark + "]";
			}

			
		}

	}

}
