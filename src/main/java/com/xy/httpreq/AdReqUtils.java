/*
 * Builds a report URL from report_url in Configure plus the app id, channel, version and the
 * event's fields, then sends it on a single background thread. Reports therefore go one at a time
 * in call order; only the status code is read, and any failure is just logged.
 */
package com.xy.httpreq;

import com.belvalio.game.hgxxx.aligames.BuildConfig;
import com.callevex.sdk.Configure;
import com.game.main.CmgameApplication;
import com.ly.common.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports ad events: each call is one HTTP GET to report_url of the settings, sent off the main
 * thread. A failed report is logged and dropped.
 */
public class AdReqUtils {

    private static AdReqUtils instance;

    /**
     * One thread, so a slow report delays the ones behind it by up to the two 5 second timeouts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized AdReqUtils getInstance() {
        if (instance == null) {
            instance = new AdReqUtils();
        }
        return instance;
    }

    public void setRecord(AdType kind, AdType action, AdType location, String extra, String posId) {
        // Enum values go in by name and strings are URL-encoded, so extra "a b" becomes a+b and a
        // null posId becomes empty.
        send("kind=" + kind + "&action=" + action + "&location=" + location
                + "&extra=" + encode(extra) + "&posid=" + encode(posId));
    }

    public void setEventsOther(Action event, Action where) {
        send("event=" + event + "&where=" + where);
    }

    private void send(String query) {
        // The URL is built on the caller's thread; if report_url is unset the text starts with
        // null, new URL fails, and the error lands in the log.
        String channel = Configure.getChannel(CmgameApplication.mContext);
        final String url = Configure.get(CmgameApplication.mContext, "report_url")
                + "?appid=" + BuildConfig.APPLICATION_ID + "&channel=" + encode(channel)
                + "&version=" + BuildConfig.VERSION_NAME + "&" + query;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogUtils.log("AdReqUtils", "report answered " + code + ": " + url);
                    }
                } catch (IOException e) {
                    LogUtils.log("AdReqUtils", "report failed: " + e + ": " + url);
                }
            }
        });
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must exist on every Java platform, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
