/*
 * Parsed reply listing teaching areas. entities wraps a list of rows plus a total given as text,
 * and each row holds a city, a district and an int isf flag. TeachingAreaAdapter shows qu and
 * keeps its own ticks in isSelected rather than reading isf.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 授课区域 (shoukequ.do): 城市或城市下的区
 */
public class TeachingAreaResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -4567431254045634417L;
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
			public String shi; //城市
			public String qu; //区
			/**
			 * As an int it defaults to 0, so every area starts unselected until code sets it to 1.
			 */
			public int isf; //弹出框选中标识, 1 选中

			public String getShi() {
				return shi;
			}

			public void setShi(String shi) {
				this.shi = shi;
			}

			public String getQu() {
				return qu;
			}

			public void setQu(String qu) {
				this.qu = qu;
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
