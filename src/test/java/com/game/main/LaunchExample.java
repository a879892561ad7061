/*
 * Follows the same steps as Host.toGame, but prints the visible view tree of each screen and
 * dialog it reaches and the answers it gives. print(View, String) walks the tree depth first. It
 * leaves out plain layout groups but still walks their children, so the output shows leaves, texts
 * and where the content view starts.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would, answers as the person would, and prints each screen it reaches.
 * Run alone by the README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Activity splash = Host.launch();
        print("Screen " + splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        // The first screen is expected to show a dialog, which is printed from its own window.
        print("Dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());

        System.out.println("> tap the agree button");
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        // Names the permissions before answering, because answer grants all of the last request at
        // once.
        System.out.println("> grant " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Host.answer(splash, true);
        print("Screen " + splash.getClass().getSimpleName(), splash.getWindow().getDecorView());

        System.out.println("> wait for the splash ad to close");
        // Four seconds covers the splash countdown before the next activity is opened.
        Host.idle(4);
        Activity game = Host.next(splash);
        print("Screen " + game.getClass().getSimpleName(), game.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A ViewGroup without text is passed over without indenting. For example, FrameLayout >
        // LinearLayout > TextView "OK" prints only TextView "OK" at the parent's indent. The
        // content view is kept as the mark where the activity's own views begin.
        if (!(view instanceof ViewGroup) || !text.isEmpty() || view.getId() == android.R.id.content) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
