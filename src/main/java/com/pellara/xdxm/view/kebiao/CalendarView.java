/*
 * Draws one month at a time in a seven-column grid whose cells CalendarAdapter computes from the
 * view's year and month fields on every call, with nothing cached. The arrow buttons change those
 * fields through showMonth and then notify the adapter, so the title, day numbers and marks move
 * together. A tap on a day cell stores the selection, redraws the grid and passes the date on to
 * the listener. Each cell looks its key up in the static ScheduleViewGroupResult.Result list
 * through hasCourse, and the adapter is kept in a static field so other code can redraw the grid.
 */
package com.pellara.xdxm.view.kebiao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pellara.xdxm.R;
import com.pellara.xdxm.model.ScheduleViewGroupResult;

import java.util.Calendar;

/**
 * Month calendar of the timetable: a header with the month and arrows to the previous and next
 * month, and a grid of days (weeks start on Sunday). Days whose unpadded year+month+day key is in
 * ScheduleViewGroupResult.Result carry a mark; a tap selects the day and calls clickData.
 */
public class CalendarView extends LinearLayout {

    /** The entry the screen fills before adding it to ScheduleViewGroupResult.Result. */
    public static ScheduleViewGroupResult GroupResult;
    /** The grid's adapter: notify it after changing ScheduleViewGroupResult.Result. */
    public static CalendarAdapter calV;

    private TextView currentMonth;
    private ClickDataListener clickDataListener;
    private int year;
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calen_calendar, this, true);
        currentMonth = findViewById(R.id.currentMonth);
        Calendar today = Calendar.getInstance();
        // The view opens on today's month with today selected, and month is kept as 1-12, unlike
        // Calendar's 0-11 MONTH.
        year = selectedYear = today.get(Calendar.YEAR);
        month = selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);

        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        // Each new CalendarView replaces the static calV, so notifying calV redraws only the
        // calendar built last.
        calV = new CalendarAdapter();
        gridView.setAdapter(calV);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int day = calV.getDay(position);
                // Blank padding cells give 0 and are ignored, so a tap there neither moves the
                // selection nor calls the listener.
                if (day > 0) {
                    selectedYear = year;
                    selectedMonth = month;
                    selectedDay = day;
                    // The redraw moves the selected background to the tapped cell.
                    calV.notifyDataSetChanged();
                    if (clickDataListener != null) {
                        // The values are plain ints as text with no leading zero, so month 3 and
                        // day 5 arrive as "3" and "5".
                        clickDataListener.clickData(year + "", month + "", day + "");
                    }
                }
            }
        });
        ((ViewFlipper) findViewById(R.id.flipper)).addView(gridView);

        findViewById(R.id.prevMonth).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        findViewById(R.id.nextMonth).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        // A step of 0 only sets the title and draws the starting month.
        showMonth(0);
    }

    public void setClickDataListener(ClickDataListener clickDataListener) {
        this.clickDataListener = clickDataListener;
    }

    /**
     * The wrap handles one step past either end: from month 1 a step of -1 gives 0, which becomes
     * month 12 of the year before.
     */
    private void showMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        currentMonth.setText(year + "年" + month + "月");
        calV.notifyDataSetChanged();
    }

    /**
     * Scans the whole list for every day cell drawn and returns true at the first entry whose
     * getAll() equals the key.
     */
    private static boolean hasCourse(String key) {
        for (ScheduleViewGroupResult result : ScheduleViewGroupResult.Result) {
            if (key.equals(result.getAll())) {
                return true;
            }
        }
        return false;
    }

    public class CalendarAdapter extends BaseAdapter {

        /** Blank cells before the 1st of the shown month. */
        private int firstOffset() {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time of day so that only the date set below counts.
            c.clear();
            c.set(year, month - 1, 1);
            // The result is 0 when the 1st is a Sunday and 6 when it is a Saturday, which gives
            // that many blank cells before it.
            return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        /** Day of month shown at a position, 0 for a blank cell. */
        int getDay(int position) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            // For example, with the 1st on a Wednesday the offset is 3, so positions 0-2 are blank
            // and position 3 shows day 1.
            int day = position - firstOffset() + 1;
            return day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : 0;
        }

        @Override
        public int getCount() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            // Only the leading blanks are added and the last row is left short, so a 30-day month
            // that starts on a Wednesday has 33 cells.
            return firstOffset() + c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public Object getItem(int position) {
            return getDay(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.calen_calendar_item, parent, false);
            }
            TextView tvtext = convertView.findViewById(R.id.tvtext);
            ImageView iv_task = convertView.findViewById(R.id.iv_task);
            int day = getDay(position);
            Calendar today = Calendar.getInstance();
            boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH);
            // The whole stored date is compared, so the selection shows only while its own month
            // is displayed.
            boolean isSelected = year == selectedYear && month == selectedMonth && day == selectedDay;
            tvtext.setText(day > 0 ? day + "" : "");
            // Every branch sets both the visibility and the background, because a recycled cell
            // still carries the state of the cell it showed before.
            iv_task.setVisibility(day > 0 && hasCourse(year + "" + month + day) ? View.VISIBLE : View.INVISIBLE);
            // When a day is both selected and today, the selected background wins.
            if (day > 0 && isSelected) {
                convertView.setBackgroundResource(R.drawable.calendar_item_selected_bg);
            } else if (day > 0 && isToday) {
                convertView.setBackgroundResource(R.drawable.current_day_bgc);
            } else {
                convertView.setBackgroundResource(0);
            }
            return convertView;
        }
    }
}
