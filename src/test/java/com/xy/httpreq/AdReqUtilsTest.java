/*
 * Checks what a launch reports to the configured report_url and what it counts in the record_ad
 * preferences. The first test listens on report_url's port and collects each request's path and
 * query. It expects the splash and banner reports of a first launch, then a splash shown on a
 * second launch. The second test launches twice and expects each splash and banner request, ready
 * and show to be counted twice.
 */
package com.xy.httpreq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.callevex.sdk.Configure;
import com.game.main.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdReqUtilsTest {

    /**
     * Every report's query starts with these app fields. Event, kind, action, location, extra and
     * posid follow them.
     */
    private static final String APP = "appid=com.belvalio.game.hgxxx.aligames&channel=uc&version=1.0.2&";

    @Test
    public void aLaunchReportsItsEventsToTheReportUrl() throws Exception {
        Host.reset();
        // The server's handler thread adds to the list while the test thread reads it, hence the
        // copy-on-write list.
        final List<String> reports = new CopyOnWriteArrayList<>();
        URL url = new URL(Configure.get(RuntimeEnvironment.getApplication(), "report_url"));
        // Listens on loopback at report_url's port, so it hears the reports only if report_url
        // points at this machine and that port is free.
        HttpServer server = Host.serve(url.getPort(), exchange -> {
            reports.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            Host.toGame();
            // Waits for at least five reports but checks only four, with contains, so their order
            // and any extra reports are not asserted.
            Host.waitFor(() -> reports.size() >= 5);
            assertTrue(reports.toString(), reports.contains(url.getPath() + "?" + APP + "event=activity&where=splash"));
            assertTrue(reports.toString(), reports.contains(url.getPath() + "?" + APP
                    + "kind=splash&action=request&location=first&extra=&posid=2000001"));
            assertTrue(reports.toString(), reports.contains(url.getPath() + "?" + APP
                    + "kind=splash&action=show&location=first&extra=&posid=2000001"));
            assertTrue(reports.toString(), reports.contains(url.getPath() + "?" + APP
                    + "kind=banner&action=show&location=unknown&extra=&posid=2000002"));

            reports.clear();
            // A second launch in the same process is expected to report its splash with location
            // onRestart.
            Host.launch();
            Host.idle(4);
            Host.waitFor(() -> reports.size() >= 3);
            assertTrue(reports.toString(), reports.contains(url.getPath() + "?" + APP
                    + "kind=splash&action=show&location=onRestart&extra=&posid=2000001"));
        } finally {
            // Stopping the server in finally frees the port even if an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void recordAdCountsEachTypeAndAction() throws Exception {
        Host.reset();
        Host.toGame();
        // The second launch reaches the game without the dialog tap and permission answer that
        // toGame gives.
        Activity second = Host.launch();
        Host.idle(4);
        Host.next(second);
        Context app = RuntimeEnvironment.getApplication();
        // After two launches, each of these counters is expected to be exactly 2.
        for (String key : new String[]{"Splash_req", "Splash_ready", "Splash_show", "Banner_req", "Banner_ready", "Banner_show"}) {
            assertEquals(key, 2, app.getSharedPreferences("record_ad", Context.MODE_PRIVATE).getInt(key, 0));
        }
        assertEquals(0, app.getSharedPreferences("record_ad", Context.MODE_PRIVATE).getInt("Splash_fail", 0));
    }
}
