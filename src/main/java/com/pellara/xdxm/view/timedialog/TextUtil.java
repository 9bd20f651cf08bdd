package com.pellara.xdxm.view.timedialog;

/**
 * String checks for the time dialog's callers.
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
