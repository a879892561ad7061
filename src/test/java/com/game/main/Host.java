/*
 * Drives the app through Robolectric in the order a first launch needs: reset, launch, agree in
 * the dialog, grant permissions, wait out the splash, then open the next activity. Every step ends
 * by idling the main looper, so work that activities and listeners post runs before the test
 * looks. serve and waitFor connect tests to their own HTTP servers, whose handlers run on the
 * server's threads.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.callevex.manager.UCSdk;
import com.callevex.manager.uc.SplashLoader;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the tests and the example: starts activities as the manifest joins
 * them, and answers as the person would.
 */
public final class Host {

    /** Static state that lives on from one test to the next in the same sandbox. */
    public static void reset() throws Exception {
        // Both fields are static and would carry one test's SDK state into the next. ucad is found
        // by reflection under that exact name, so renaming it in UCSdk makes reset throw
        // NoSuchFieldException.
        SplashLoader.isSuccess = false;
        Field sdk = UCSdk.class.getDeclaredField("ucad");
        sdk.setAccessible(true);
        sdk.set(null, null);
    }

    /** Starts the launcher activity that the manifest declares. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the activity that from started last. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so one started activity
        // can be opened only once; a second call opens nothing and fails.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name its activity
        // explicitly.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate and resume and makes it
        // visible, as a real launch would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Taps a button of the dialog on the screen: AlertDialog.BUTTON_POSITIVE agrees. */
    public static void tap(int button) {
        // Taps the most recent AlertDialog, so the dialog has to be on the screen before this is
        // called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    /** Answers the last permission request, all granted or all denied. */
    public static void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the permissions on the application, so later permission checks see
        // them as held. Denying only passes the results on.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivers the answer to the activity with the request code it asked with, as Android
        // would after the person answers.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(0);
    }

    /** Runs the main looper's work due in that many seconds. */
    public static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets other threads work until done, delivering what they post to the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 250 rounds of 20 ms, about five seconds. It returns quietly on timeout, so
        // the caller's assertions are what report it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    /** A first launch as the person goes through it, up to the game's screen. */
    public static GameMain toGame() throws Exception {
        Activity splash = launch();
        tap(AlertDialog.BUTTON_POSITIVE);
        answer(splash, true);
        // Four seconds outlasts the three-second countdown of NGAWelcomeProperties, after which
        // GameMain is expected to be the next activity. The cast fails if another activity
        // started.
        idle(4);
        return (GameMain) next(splash);
    }

    /** An HTTP server on this machine. */
    public static HttpServer serve(int port, HttpHandler handler) throws Exception {
        // Listens only on loopback. A backlog of 0 leaves the queue length to the system default,
        // and port 0 picks any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }
}
