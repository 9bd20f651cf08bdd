/*
 * Mutable record of an integer id, a work-id and name string, and a time string, with a full and
 * an empty constructor, getters and setters, and a toString that prints all three fields.
 */
package com.pellara.xdxm.util.sqlite;

/**
 * 类描述：dto实体类
 */
public class User {

	/**
	 * Public and capitalised; getUid and setUid read and write this same field.
	 */
	public int Uid;
	// 工号-工程量名称
	public String workid_Uname;
	// 时间
	public String work_time;

	public User(int uid, String workid_Uname, String work_time) {
		super();
		Uid = uid;
		this.workid_Uname = workid_Uname;
		this.work_time = work_time;
	}

	public User() {
		super();
	}

	public int getUid() {
		return Uid;
	}

	public void setUid(int uid) {
		Uid = uid;
	}

	public String getWorkid_Uname() {
		return workid_Uname;
	}

	public void setWorkid_Uname(String workid_Uname) {
		this.workid_Uname = workid_Uname;
	}

	public String getWork_time() {
		return work_time;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	@Override
	public String toString() {
		return "User [Uid=" + Uid + ", workid_Uname=" + workid_Uname
				+ ", work_time=" + work_time + "]";
	}

}
