/*
 * Models the reply listing videos on shelf. The entities object carries a list of video rows and a
 * total string. Each row holds a cover image, a title, a viewability flag, a play address and two
 * further strings. Every level implements Serializable, so the response can be serialized in full.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 上架幼儿园视频集合
 */
public class GetUpVideoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 1127981827816995720L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Serializing this non-static inner class also writes its hidden reference to the enclosing
	 * GetUpVideoResp.
	 */
	public class Entitis implements Serializable {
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

		public class Rows implements Serializable {
			public String cover_url;             //视频封面
			public String cover_name;             //视频标题
			/**
			 * The flag is text. Use "0".equals(state) to test the viewable case; null or any other
			 * value is neither 0 nor 1.
			 */
			public String state;                  //是否可看（0可 1不可）
			public String scname;
			public String scurl;                        //视频播放地址
			public String text;

			public String getCover_url() {
				return cover_url;
			}

			public void setCover_url(String cover_url) {
				this.cover_url = cover_url;
			}

			public String getCover_name() {
				return cover_name;
			}

			public void setCover_name(String cover_name) {
				this.cover_name = cover_name;
			}

			public String getState() {
				return state;
			}

			public void setState(String state) {
				this.state = state;
			}

			public String getScname() {
				return scname;
			}

			public void setScname(String scname) {
				this.scname = scname;
			}


			

			public String getScurl() {
				return scurl;
			}

			public void setScurl(String scurl) {
				this.scurl = scurl;
			}

			public String getText() {
				return text;
			}

			public void setText(String text) {
				this.text = text;
			}

			@Override
			public String toString() {
				// Prints all six fields in declaration order, and null fields appear as null.
				return "Rows [cover_url=" + cover_url + ", cover_name=" + cover_name + ", state=" + state + ", scname=" + scname
						+ ", scurl=" + scurl + ", text=" + text + "]";
			}

		}

	}
}
