/*
 * Parsed reply listing uploaded certificate images. entities wraps a list of rows, each carrying
 * one image file name, plus a total given as text. Entitis and Rows are non-static inner classes,
 * so each of their instances belongs to an enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 已上传的认证图片 (datashow.do)
 */
public class AcquireResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5072169796303533658L;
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
		 * The count arrives as a string, so it must be parsed before any arithmetic.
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

		public class Rows {
			public String images; //图片文件名, 未上传为""

			public String getImages() {
				return images;
			}

			public void setImages(String images) {
				this.images = images;
			}
		}
	}
}
