/*
 * Reads and writes booleans in the private preferences file sp_utils.
 */
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches in the app's SharedPreferences.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    /**
     * false when the key is not set.
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        // apply saves in the background; reads in this process see the new value at once.
        sp(context).edit().putBoolean(key, value).apply();
    }
}
