/*
 * Formats a millisecond timestamp against the current moment, picking a pattern by how far back
 * its calendar day lies and following the device's 12 or 24 hour setting.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示：今天只显示时刻，昨天加“昨天”，今年显示月日，更早显示年月日
 */
public class TimeFormat {

	private Context context;
	private long time;

	/**
	 * @param time 毫秒时间戳
	 */
	public TimeFormat(Context context, long time) {
		this.context = context;
		this.time = time;
	}

	public String getDetailTime() {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		String clock = DateFormat.is24HourFormat(context) ? "HH:mm" : "a h:mm";
		String pattern;
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy年M月d日 " + clock;
		} else {
			// Days are compared only within one year, so 31 December seen on 1 January differs in
			// year and gets the full date, not "yesterday"; a later day in the same year gives a
			// negative count and the month-day pattern.
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (0 == days) {
				pattern = clock;
			} else if (1 == days) {
				pattern = "昨天 " + clock;
			} else {
				pattern = "M月d日 " + clock;
			}
		}
		// Locale.CHINA makes the "a" field print the Chinese morning or afternoon marker.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

}
