/*
 * Parsed grade reply with no total. entities holds two lists, grade and level, and each item has a
 * single grade_name. Grade and Level have the same shape but are separate inner classes, so an
 * item of one type cannot go into the other list.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 科目的年级 (grade.do): grade 为年级或年龄, level 为等级 (type "0" 时才有)
 */
public class NewlyCourseTwoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 7316524869145592031L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public ArrayList<Grade> grade;
		/**
		 * Per the class note, this is present only for type "0" subjects, so it may be null or
		 * empty; check before iterating.
		 */
		public ArrayList<Level> level;

		public ArrayList<Grade> getGrade() {
			return grade;
		}

		public void setGrade(ArrayList<Grade> grade) {
			this.grade = grade;
		}

		public ArrayList<Level> getLevel() {
			return level;
		}

		public void setLevel(ArrayList<Level> level) {
			this.level = level;
		}

		public class Grade {
			public String grade_name; //年级/年龄

			public String getGrade_name() {
				return grade_name;
			}

			public void setGrade_name(String grade_name) {
				this.grade_name = grade_name;
			}
		}

		public class Level {
			public String grade_name; //等级

			public String getGrade_name() {
				return grade_name;
			}

			public void setGrade_name(String grade_name) {
				this.grade_name = grade_name;
			}
		}
	}
}
