/*
 * Stores login strings in the private SaveData preferences file under the keys data1, data2 and so
 * on, and reads them back as a ten-slot array.
 */
package com.pellara.xdxm.util.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录信息。saveData的第n个值由getData(context)[n]读出（从1开始）：
 * [1]手机号，[2]密码，[3]登录token，[9]手机号；未保存的项为""。
 */
public class SaveData {

    private static final String FILE_NAME = "SaveData";
    private static final int SIZE = 10;

    public static void saveData(Context context, String... data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Only the given values are written. Keys from an earlier, longer save remain, so saving
        // two values after five leaves data3 to data5 unchanged.
        for (int i = 0; i < data.length; i++) {
            editor.putString("data" + (i + 1), data[i]);
        }
        editor.commit();
    }

    public static String[] getData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String[] data = new String[SIZE];
        for (int i = 0; i < SIZE; i++) {
            // Slot 0 reads data0, which saveData never writes; a tenth saved value is never read.
            data[i] = sp.getString("data" + i, "");
        }
        return data;
    }
}
