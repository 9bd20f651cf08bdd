/*
 * Models the course-booking reply. The entities object holds a list of bookable rows and a total
 * string. Each row describes one trial lesson: whether it is already scheduled, how many slots can
 * still be scheduled, and related names and an image. All values are Strings and pass through the
 * getters and setters unchecked.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程预约
 */
public class CourseSchedulingResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 680164907063176365L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing CourseSchedulingResp instance.
	 */
	public class Entitis {
		public ArrayList<Rows> rows;
		/**
		 * Text count: parse it before any arithmetic, for example "5" becomes 5.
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
        	/**
        	 * The flag is text, so test it with "0".equals(od_yipai), not with ==. A null value or
        	 * any value other than "0" and "-1" matches neither listed state.
        	 */
        	public String od_yipai;            //是否已排,0已排 -1未排
        	public String od_grade;           //试听课程名称
        	public String od_id;            //试听课ID
        	public String od_txurl;            //试听头像
        	/**
        	 * Stored as a String. Comparing it against a number needs parsing first: "3" becomes
        	 * 3, and Integer.parseInt throws on null or empty.
        	 */
        	public String od_have;        //可预排数
        	public String od_course;       //老师预约课程
        	

        	public String getOd_yipai() {
        		return od_yipai;
        	}

        	public void setOd_yipai(String od_yipai) {
        		this.od_yipai = od_yipai;
        	}

        	public String getOd_grade() {
        		return od_grade;
        	}

        	public void setOd_grade(String od_grade) {
        		this.od_grade = od_grade;
        	}

        	public String getOd_id() {
        		return od_id;
        	}

        	public void setOd_id(String od_id) {
        		this.od_id = od_id;
        	}

        	public String getOd_have() {
        		return od_have;
        	}

        	public void setOd_have(String od_have) {
        		this.od_have = od_have;
        	}

        	public String getOd_course() {
        		return od_course;
        	}

        	public void setOd_course(String od_course) {
        		this.od_course = od_course;
        	}

        	public String getOd_txurl() {
				return od_txurl;
			}

			public void setOd_txurl(String od_txurl) {
				this.od_txurl = od_txurl;
			}

			@Override
			public String toString() {
				// Lists all six fields in declaration order. Null fields print as null.
				return "Rows [od_yipai=" + od_yipai + ", od_grade=" + od_grade
						+ ", od_id=" + od_id +  ", od_txurl=" + od_txurl + ", od_have="
						+ od_have + ", od_course=" + od_course + "]";
			}

        }
	}

}
