/*
 * Loads config.properties from the assets once and answers every lookup from that cached copy;
 * getIdModel wraps the same Properties in an AdIdModel for one channel.
 */
package com.callevex.sdk;

import android.content.Context;

import com.callevex.entry.AdIdModel;
import com.game.main.CmgameApplication;
import com.ly.common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the settings file assets/config.properties.
 */
public class Configure {

    private static final String FILE = "config.properties";

    private static Properties properties;

    public static String getChannel(Context context) {
        return get(context, "channel");
    }

    /**
     * The app and slot ids of a channel, stored as channel.key.
     */
    public static AdIdModel getIdModel(String channel) {
        // Uses CmgameApplication.mContext, so it works only after the application's onCreate has
        // set it.
        return new AdIdModel(load(CmgameApplication.mContext), channel);
    }

    /**
     * 0 when the key is not set.
     */
    public static int getInt(Context context, String key) {
        String value = get(context, key);
        // Surrounding spaces are dropped, so " 42 " gives 42; text that is not a whole number
        // makes Integer.parseInt throw NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public static String get(Context context, String key) {
        return load(context).getProperty(key);
    }

    /**
     * Read once; the assets do not change while the app runs.
     */
    private static synchronized Properties load(Context context) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = context.getAssets().open(FILE)) {
                properties.load(in);
            } catch (IOException e) {
                // The empty Properties stays cached, so every later lookup returns null and the
                // file is not read again.
                LogUtils.log("Configure", FILE + " unreadable: " + e);
            }
        }
        return properties;
    }
}
