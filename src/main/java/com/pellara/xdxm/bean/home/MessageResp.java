/*
 * Models the message-centre reply. The entities object holds a list of pushed-message rows and a
 * total string. Each row carries ten string fields describing one push: title, content, role,
 * time, sequence number, user token, type, state, pass-through parameters and a background image.
 * All three levels implement Serializable, and every setter stores the given reference without
 * checks.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息中心
 */
public class MessageResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 1126930801050995540L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * A non-static inner class, so serializing it also writes the enclosing MessageResp it belongs
	 * to.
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
			public String pushtitle;             //推送标题
			public String pushcontent;             //推送内容
			public String userrole;                  //用户角色
			public String pushdate;                        //推送时间
			/**
			 * The sequence number is text, so a plain string sort puts "10" before "9". Parse it
			 * to sort rows numerically.
			 */
			public String pushno;                 //序号
			public String usertoken;                 //用户唯一标识
			public String pushtype;                        //推送类型
			/**
			 * Compare the state with equals on its string value. A null state matches no value.
			 */
			public String pushstate;                  //推送状态
			/**
			 * Stored as one opaque string. Nothing in this class splits it or validates it.
			 */
			public String remarks;                   //透传的参数
			public String bacimage;                        //背景需要的url

			public String getPushtitle() {
				return pushtitle;
			}

			public void setPushtitle(String pushtitle) {
				this.pushtitle = pushtitle;
			}

			public String getPushcontent() {
				return pushcontent;
			}

			public void setPushcontent(String pushcontent) {
				this.pushcontent = pushcontent;
			}

			public String getUserrole() {
				return userrole;
			}

			public void setUserrole(String userrole) {
				this.userrole = userrole;
			}

			public String getPushdate() {
				return pushdate;
			}

			public void setPushdate(String pushdate) {
				this.pushdate = pushdate;
			}

			public String getPushno() {
				return pushno;
			}

			public void setPushno(String pushno) {
				this.pushno = pushno;
			}

			public String getUsertoken() {
				return usertoken;
			}

			public void setUsertoken(String usertoken) {
				this.usertoken = usertoken;
			}

			public String getPushtype() {
				return pushtype;
			}

			public void setPushtype(String pushtype) {
				this.pushtype = pushtype;
			}

			public String getPushstate() {
				return pushstate;
			}

			public void setPushstate(String pushstate) {
				this.pushstate = pushstate;
			}

			public String getRemarks() {
				return remarks;
			}

			public void setRemarks(String remarks) {
				this.remarks = remarks;
			}

			public String getBacimage() {
				return bacimage;
			}

			public void setBacimage(String bacimage) {
				this.bacimage = bacimage;
			}

			@Override
			public String toString() {
				// Prints all ten fields in declaration order, and null fields appear as null.
				return "Rows [pushtitle=" + pushtitle + ", pushcontent=" + pushcontent + ", userrole=" + userrole
						+ ", pushdate=" + pushdate + ", pushno=" + pushno + ", usertoken=" + usertoken + ", pushtype="
						+ pushtype + ", pushstate=" + pushstate + ", remarks=" + remarks + ", bacimage=" + bacimage
						+ "]";
			}

		}

	}
}
