/*
 * Checks that the one-picture native ad container puts a downloaded picture and logo on the game's
 * screen, closes with its cross, and otherwise reports failure or asks for permissions. setUp
 * resets static state and starts a local HTTP server that serves PNGs and counts downloads. The
 * system properties nga.native.img and nga.native.logo, read by NGANativeProperties, point the
 * ad's creative at that server. load clears result, starts one request and polls until the
 * listener answers. tearDown stops the server and clears both properties.
 */
package com.callevex.nativead.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.nativead.common.container.ADLoadListener;
import com.game.main.Host;
import com.ly.common.view.CloseImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UCNativeCustomOnePic1280x720ContainerTest {

    /**
     * Counts only /pic and /logo requests. The first test reads it after a second load: it stays
     * at 2, so that load must fetch nothing again.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private String base;
    /**
     * Null while a load is pending, then "success" or the failure message. Host.waitFor polls it,
     * so a load that never answers leaves it null.
     */
    private String result;

    private final ADLoadListener listener = new ADLoadListener() {
        @Override
        public void onADLoadSuccess() {
            result = "success";
        }

        @Override
        public void onADLoadFailed(String errorMsg) {
            result = errorMsg;
        }
    };

    /** Serves /pic (1280x720) and /logo (40x20) as PNG; anything else is 404. */
    @Before
    public void setUp() throws Exception {
        // Clears static state that a test in the same sandbox may have set, so each test goes
        // through a first launch.
        Host.reset();
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = Host.serve(0, exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = new byte[0];
            if (path.equals("/pic") || path.equals("/logo")) {
                downloads.incrementAndGet();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // The picture has the 1280x720 shape the first test checks the ad's size against;
                // the logo is a small 40x20.
                Bitmap.createBitmap(path.equals("/pic") ? 1280 : 40, path.equals("/pic") ? 720 : 20, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, png);
                body = png.toByteArray();
            }
            // With -1 as the length, the 404 for any other path goes out with no body.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The logo URL is set for every test, so the failure test only has to vary the picture
        // URL.
        System.setProperty("nga.native.logo", base + "/logo");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Both properties are cleared because they live on in the JVM after the test; a leftover
        // nga.native.img would make the next test's first load a fill instead of a failure.
        System.clearProperty("nga.native.img");
        System.clearProperty("nga.native.logo");
    }

    private void load(Activity activity) throws InterruptedException {
        result = null;
        new UCNativeCustomOnePic1280x720Container("test").loadNativeAD(activity, 0.5f, 1f, listener);
        // Gives the listener about five seconds (250 rounds of 20 ms) while delivering what other
        // threads post to the main looper.
        Host.waitFor(() -> result != null);
    }

    @Test
    public void loadsPictureAndLogoOntoTheScreenAndClosesWithTheCross() throws Exception {
        Activity game = Host.toGame();
        System.setProperty("nga.native.img", base + "/pic");

        load(game);
        assertEquals("success", result);
        assertEquals(2, downloads.get());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The ad is expected as the last view added to the activity's content view.
        FrameLayout ad = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        int height = game.getResources().getDisplayMetrics().heightPixels / 2;
        assertEquals(height, ad.getLayoutParams().height);
        // The width keeps the 1280:720 ratio in integer arithmetic; for example, a height of 360
        // gives 360 * 1280 / 720 = 640.
        assertEquals(height * 1280 / 720, ad.getLayoutParams().width);
        assertEquals(3, ad.getChildCount());

        // Child 1 is the cross. Clicking it must take the whole ad off the screen, so the ad's
        // parent becomes null.
        ad.getChildAt(1).performClick();
        assertTrue(ad.getChildAt(1) instanceof CloseImageView);
        assertNull(ad.getParent());

        load(game);
        assertEquals("success", result);
        assertEquals(2, downloads.get());
    }

    @Test
    public void failuresEndInTheFallbackAndMissingPermissionsAreAsked() throws Exception {
        Activity game = Host.toGame();
        // nga.native.img is unset here, so NGANativeProperties reports no fill; the container's
        // failure message is expected to begin with "uc".
        load(game);
        assertTrue(result, result.startsWith("uc"));

        // The SDK now fills, but the picture URL answers 404, so the failure comes from the
        // download instead.
        System.setProperty("nga.native.img", base + "/missing");
        load(game);
        assertTrue(result, result.startsWith("uc"));

        // With READ_PHONE_STATE denied and a plain Activity instead of the game, the load is
        // expected never to answer. result stays null after waitFor's full wait, and a request for
        // two permissions is made instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        load(other);
        assertNull(result);
        assertEquals(2, shadowOf(other).getLastRequestedPermission().requestedPermissions.length);
    }
}
