/*
 * Process-wide string store over a private SharedPreferences file; getInstance returns null until
 * init runs, and each init replaces the instance.
 */
package com.solnevik.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtils(context);
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        // apply changes the in-memory value at once and writes the file in the background.
        sp.edit().putString(key, value).apply();
    }
}
