/*
 * Keeps a per-device tally of ad events in the SharedPreferences file record_ad, one integer per
 * type and action pair.
 */
package com.callevex.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts each ad event by type and action; the counts last across launches.
 */
public class RecordAd {

    public enum Type { Splash, Banner, Spot, Award }

    public enum Action { req, ready, show, click, fail }

    public static void record(Context context, Type type, Action action) {
        SharedPreferences sp = context.getSharedPreferences("record_ad", Context.MODE_PRIVATE);
        // Enum names join with an underscore, so Banner and show give Banner_show; a third show
        // sets it to 3.
        String key = type + "_" + action;
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
    }
}
