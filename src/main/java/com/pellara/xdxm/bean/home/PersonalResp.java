/*
 * Holds a list result: the response carries an Entitis holder with a list of Rows and a total, and
 * each Rows carries fourteen public String fields, each with a getter and setter on the same
 * field. Entitis and Rows are inner classes, so a Rows is created only through an Entitis
 * instance, and that holder only through a response instance. The field layout and
 * serialVersionUID match nothing else in this class, so it has to be read on its own terms.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人信息查询
 */
public class PersonalResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -8592414125909280148L;
	/**
	 * Stays null until setEntities runs; reading rows before that throws NullPointerException.
	 */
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
		 * Text, so any count is parsed first, and it is not kept in step with the list.
		 */
		public String total;

		public ArrayList<Rows> getRows() {
			// Returns the stored list rather than a copy; changes made through it are seen by
			// every holder of this object.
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
			 * All fourteen fields are Strings with null defaults, so none is parsed, range-checked
			 * or required here.
			 */
			public String sex;
			public String remark;
			public String tel;
			public String jieshao;

			public String education;
			public String sfid;
			public String thid;
			public String skdate;
			public String school;
			public String thname;
			public String txurl;
			public String rxdate;
			public String major;
			public String campus;

			public String getSex() {
				return sex;
			}

			public void setSex(String sex) {
				this.sex = sex;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getTel() {
				return tel;
			}

			public void setTel(String tel) {
				this.tel = tel;
			}

			public String getJieshao() {
				return jieshao;
			}

			public void setJieshao(String jieshao) {
				this.jieshao = jieshao;
			}

			public String getEducation() {
				return education;
			}

			public void setEducation(String education) {
				this.education = education;
			}

			public String getSfid() {
				return sfid;
			}

			public void setSfid(String sfid) {
				this.sfid = sfid;
			}

			public String getThid() {
				return thid;
			}

			public void setThid(String thid) {
				this.thid = thid;
			}

			public String getSkdate() {
				return skdate;
			}

			public void setSkdate(String skdate) {
				this.skdate = skdate;
			}

			public String getSchool() {
				return school;
			}

			public void setSchool(String school) {
				this.school = school;
			}

			public String getThname() {
				return thname;
			}

			public void setThname(String thname) {
				this.thname = thname;
			}

			public String getTxurl() {
				return txurl;
			}

			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}

			public String getRxdate() {
				return rxdate;
			}

			public void setRxdate(String rxdate) {
				this.rxdate = rxdate;
			}

			public String getMajor() {
				return major;
			}

			public void setMajor(String major) {
				this.major = major;
			}

			public String getCampus() {
				return campus;
			}

			public void setCampus(String campus) {
				this.campus = campus;
			}

			@Override
			public String toString() {
				// Lists the fields in declaration order, fourteen pairs in all; a Rows with only
				// sex set to "m" starts with Rows [sex=m, remark=null, tel=null and ends with
				// campus=null].
				return "Rows [sex=" + sex + ", remark=" + remark + ", tel="
						+ tel + ", jieshao=" + jieshao + ", education="
						+ education + ", sfid=" + sfid + ", thid=" + thid
						+ ", skdate=" + skdate + ", school=" + school
						+ ", thname=" + thname + ", txurl=" + txurl
						+ ", rxdate=" + rxdate + ", major=" + major
						+ ", campus=" + campus + "]";
			}

		}

	}
}
