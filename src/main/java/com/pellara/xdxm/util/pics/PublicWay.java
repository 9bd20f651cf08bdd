/*
 * Holds a static, process-wide Activity list and a num value of 1000.
 */
package com.pellara.xdxm.util.pics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity活动集合
 */
public class PublicWay {

	public static int num = 1000;
	
	public static List<Activity> activityList = new ArrayList<Activity>();

}
