/*
 * Parsed review-status reply. entities wraps a list of rows plus a total given as text, and each
 * row holds one string per profile section, from personal details to video. All fields are public
 * and also have getters and setters. Entitis and Rows are non-static inner classes tied to an
 * enclosing instance.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审核状态 (thstate.do): "0" 未提交, "1" 审核中, "2" 通过, "3" 未通过
 */
public class AuditResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 1015639117334813905L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		/**
		 * Stays null until the parser sets it, so check it before reading any section.
		 */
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
			/**
			 * Each section field holds one of the status codes listed on the class as a string, so
			 * compare with equals, not ==. For example, "2".equals(getIdentity()) tests whether
			 * identity passed review.
			 */
			public String baseinfo; //个人信息
			public String identity; //身份认证
			public String education; //学历认证
			public String teacher; //教师资格
			public String region; //授课区域
			public String subject; //授课科目
			public String classtime; //授课时间
			public String style; //教师风采
			public String video; //视频

			public String getBaseinfo() {
				return baseinfo;
			}

			public void setBaseinfo(String baseinfo) {
				this.baseinfo = baseinfo;
			}

			public String getIdentity() {
				return identity;
			}

			public void setIdentity(String identity) {
				this.identity = identity;
			}

			public String getEducation() {
				return education;
			}

			public void setEducation(String education) {
				this.education = education;
			}

			public String getTeacher() {
				return teacher;
			}

			public void setTeacher(String teacher) {
				this.teacher = teacher;
			}

			public String getRegion() {
				return region;
			}

			public void setRegion(String region) {
				this.region = region;
			}

			public String getSubject() {
				return subject;
			}

			public void setSubject(String subject) {
				this.subject = subject;
			}

			public String getClasstime() {
				return classtime;
			}

			public void setClasstime(String classtime) {
				this.classtime = classtime;
			}

			public String getStyle() {
				return style;
			}

			public void setStyle(String style) {
				this.style = style;
			}

			public String getVideo() {
				return video;
			}

			public void setVideo(String video) {
				this.video = video;
			}
		}
	}
}
