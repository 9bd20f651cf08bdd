/*
 * Converts dp to pixels with the display density, and reports the display's width and height in
 * pixels.
 */
package com.pellara.xdxm.view.media;

import android.content.Context;

/**
 * dp to px conversion and the screen size in px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, which becomes 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
