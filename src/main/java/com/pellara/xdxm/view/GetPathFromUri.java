/*
 * Turns a file Uri into its path directly and a content Uri into the DATA column of the first row
 * the content resolver returns.
 */
package com.pellara.xdxm.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a file or content Uri (the video picked from the album).
 */
public class GetPathFromUri {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Empty, not null, when the query gives no cursor, no rows or a null column value.
        String path = "";
        // Only DATA is requested, so it is column 0.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
