package com.pellara.xdxm.view.kebiao;

/**
 * Tap on a day of CalendarView: year, month 1-12 and day, unpadded.
 */
public interface ClickDataListener {
    void clickData(String year, String month, String day);
}
