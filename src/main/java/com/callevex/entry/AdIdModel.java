/*
 * Looks up one channel's ad ids in a shared Properties object, each getter reading its own key
 * prefixed by the channel, so one settings file can hold several channels.
 */
package com.callevex.entry;

import java.util.Properties;

/**
 * The app id and slot ids of one channel.
 */
public class AdIdModel {

    private final Properties properties;
    private final String channel;

    public AdIdModel(Properties properties, String channel) {
        this.properties = properties;
        this.channel = channel;
    }

    /**
     * The key is channel + "." + key, so channel x with key bid reads x.bid; a missing key gives
     * the empty string, never null.
     */
    private String get(String key) {
        return properties.getProperty(channel + "." + key, "");
    }

    public String getAppid() {
        return get("appid");
    }

    /** Splash. */
    public String getSpsid() {
        return get("spsid");
    }

    /** Banner. */
    public String getBid() {
        return get("bid");
    }

    /** Interstitial. */
    public String getSpoid() {
        return get("spoid");
    }

    /** Native 1280x720. */
    public String getNat1280id() {
        return get("nat1280id");
    }

    /** Reward video. */
    public String getAwardid() {
        return get("awardid");
    }
}
