/*
 * Serializable holder for one string, All, with a public static list Result that every caller
 * shares. Only All has a constructor, getter, setter and a place in toString; the other four
 * string fields are never read or written here.
 */
package com.pellara.xdxm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleViewGroupResult implements Serializable{

	
	
	/**
	 * A fixed serialVersionUID keeps objects serialized earlier readable after fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = -4486144641442012247L;
	
	/**
	 * Being static, this list is not written out when an instance is serialized, and any code can
	 * change it.
	 */
	public static List<ScheduleViewGroupResult> Result = new ArrayList<ScheduleViewGroupResult>();
	
	private String All;
	private String Month;
	private String Date;
	private String  Course;
	private String Year;
	
	public ScheduleViewGroupResult(){
		
	}
	
	public ScheduleViewGroupResult(String All) {
		super();
		this.All = All;
	}
	public String getAll() {
		return All;
	}
	public void setAll(String all) {
		this.All = all;
	}
	@Override
	public String toString() {
		return "ScheduleViewGroupResult [All=" + All + "]";
	}
	
	
	
	
}
