package com.pellara.xdxm.ui.personcenter;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.pellara.xdxm.StandInTest;

/** Helpers of the list screens' tests: rows behind the list's header, a pull down and up. */
public abstract class ListScreenTest extends StandInTest {

    /** The screen's own adapter (the list wraps it with the header and footer rows), or null. */
    static BaseAdapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    static int count(ListView list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    static View row(ListView list, int i) {
        return rows(list).getView(i, null, list);
    }



    /** Taps row i: the list's position i + 1, below the header. */
    static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), i + 1, i);
    }

    /** Pulls the list down from its top past the header and lets go. */
    static void pullDown(ListView list) {
        for (int i = 0; i < 100 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
            list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** Scrolls to the last row (the footer below it shows) and stops there, as a pull up does. */
    static void pullUp(ListView list) {
        list.setSelection(list.getCount() - 2);
        idleFor(java.time.Duration.ofMillis(100));
        ((android.widget.AbsListView.OnScrollListener) list).onScrollStateChanged(list, 0);
    }
}
