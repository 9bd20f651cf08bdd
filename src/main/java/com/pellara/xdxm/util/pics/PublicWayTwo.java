/*
 * Holds a separate static, process-wide Activity list and a num value of 5.
 */
package com.pellara.xdxm.util.pics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity活动集合
 */
public class PublicWayTwo {

	public static int num = 5;
	
	public static List<Activity> activityList = new ArrayList<Activity>();

}
