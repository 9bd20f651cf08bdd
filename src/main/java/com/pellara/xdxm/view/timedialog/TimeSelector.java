/*
 * Parses the two bounds into Calendars once, then builds a dialog anchored to the bottom of the
 * screen with five NumberPickers and keeps them consistent through refresh. Any picker change
 * reads the whole choice back with selected(), and refresh clamps it to the bounds and resets
 * every picker's range and value. Confirm formats selected() for the handler and then dismisses,
 * while cancel only dismisses.
 */
package com.pellara.xdxm.view.timedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.pellara.xdxm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog that picks a date and time (year, month, day, hour, minute) between a start and an end
 * time, both "yyyy-MM-dd HH:mm", and hands the choice in that format to ResultHandler.handle when
 * the user confirms. It opens on the start time.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private ResultHandler handler;
    /**
     * The bounds come from the parsed strings, so their seconds and milliseconds are 0.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Dialog selectorDialog;
    private NumberPicker year_pv, month_pv, day_pv, hour_pv, minute_pv;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.US);
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            // A string that doesn't match FORMAT makes the constructor throw
            // IllegalArgumentException, wrapping the ParseException.
            throw new IllegalArgumentException(e);
        }

        selectorDialog = new Dialog(context);
        selectorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectorDialog.setContentView(R.layout.dialog_selector);
        Window window = selectorDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        year_pv = selectorDialog.findViewById(R.id.year_pv);
        month_pv = selectorDialog.findViewById(R.id.month_pv);
        day_pv = selectorDialog.findViewById(R.id.day_pv);
        hour_pv = selectorDialog.findViewById(R.id.hour_pv);
        minute_pv = selectorDialog.findViewById(R.id.minute_pv);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(selected());
            }
        };
        for (NumberPicker picker : new NumberPicker[] { year_pv, month_pv, day_pv, hour_pv, minute_pv }) {
            // Keeps each picker's inner text field from taking focus, so values are scrolled
            // rather than typed.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(onChange);
        }
        selectorDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        selectorDialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers are read again rather than a stored value, so the handler gets
                // exactly what they show.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(selected().getTime()));
                selectorDialog.dismiss();
            }
        });
        // The dialog opens on the start time, with every range set for it.
        refresh((Calendar) startCalendar.clone());
    }

    public void show() {
        selectorDialog.show();
    }

    /** The pickers' time; a day past the end of the chosen month becomes its last day. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds so that comparisons against the bounds see only
        // the picked fields.
        c.clear();
        // Day 1 is set first so getActualMaximum below reads the length of the chosen month.
        c.set(year_pv.getValue(), month_pv.getValue() - 1, 1, hour_pv.getValue(), minute_pv.getValue());
        // For example, day 31 with month 2 in a non-leap year becomes 28 instead of rolling over
        // into month 3.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day_pv.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Brings the time within the bounds and narrows each picker to what the bounds allow. */
    private void refresh(Calendar c) {
        // A time outside the bounds snaps to the nearer bound.
        if (c.before(startCalendar)) {
            c = (Calendar) startCalendar.clone();
        } else if (c.after(endCalendar)) {
            c = (Calendar) endCalendar.clone();
        }
        // Each flag stays true while every larger field so far equals its bound, and only then is
        // the next field limited by that bound; otherwise the field gets its full calendar range.
        boolean atStart = true;
        boolean atEnd = true;
        int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE };
        NumberPicker[] pickers = { year_pv, month_pv, day_pv, hour_pv, minute_pv };
        for (int i = 0; i < fields.length; i++) {
            int field = fields[i];
            // The pickers show months as 1-12 while Calendar counts them 0-11.
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? startCalendar.get(field) : c.getActualMinimum(field);
            int max = atEnd ? endCalendar.get(field) : c.getActualMaximum(field);
            int value = c.get(field);
            pickers[i].setMinValue(min + shift);
            pickers[i].setMaxValue(max + shift);
            pickers[i].setValue(value + shift);
            // For example, with the start at day 20 and the choice in the start's year and month,
            // the day picker begins at 20; choosing day 21 ends the match, so the hour picker runs
            // from 0.
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
        }
    }
}
