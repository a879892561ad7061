/*
 * Robolectric tests of the launch flow: the agreement dialog, the permission request, the splash
 * ad and the move to GameMain. They also check that a later launch asks nothing and that tapping
 * the splash opens the game only once.
 */
package com.callevex.manager.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import com.callevex.protocol.SharedInfoService;
import com.game.main.GameMain;
import com.game.main.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private static ViewGroup adLayout(Activity splash) {
        // The splash activity's own layout, whose children are the splash ad views shown.
        return (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void firstLaunchAsksAgreementThenPermissionsThenShowsSplashThenGame() throws Exception {
        Activity splash = Host.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Agreeing stores the flag and then requests exactly the two permissions
        // PermissionPresenter lists, in that order.
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SharedInfoService.getInstance(splash).getIsAgreeProtocol());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        Host.answer(splash, true);
        assertTrue(SplashLoader.isSuccess);
        // Once permissions are answered the SDK counts as ready and one splash view is shown, with
        // the activity still open.
        assertEquals(1, adLayout(splash).getChildCount());
        assertFalse(splash.isFinishing());

        // After idling, the splash finishes itself and GameMain is the next activity.
        Host.idle(4);
        assertTrue(splash.isFinishing());
        assertTrue(Host.next(splash) instanceof GameMain);
    }

    @Test
    public void deniedPermissionsStillInitTheSdkAndShowTheSplash() throws Exception {
        Activity splash = Host.launch();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        // Denial still leads to a ready SDK and a shown splash.
        Host.answer(splash, false);
        assertTrue(SplashLoader.isSuccess);
        assertEquals(1, adLayout(splash).getChildCount());
    }

    @Test
    public void secondLaunchShowsNoDialogAndAsksNothing() throws Exception {
        Host.toGame();
        int dialogs = ShadowDialog.getShownDialogs().size();

        Activity second = Host.launch();
        // After one full run, a new launch shows no extra dialog and requests no permission.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(second).getLastRequestedPermission());
        Host.idle(4);
        assertTrue(Host.next(second) instanceof GameMain);
    }

    @Test
    public void tappingTheSplashOpensTheGameOnce() throws Exception {
        Activity splash = Host.launch();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        Host.answer(splash, true);

        adLayout(splash).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(Host.next(splash) instanceof GameMain);
        // Clears the recorded start so the check below sees only what happens while idling: the
        // timed move must not start GameMain a second time.
        shadowOf(splash).clearNextStartedActivities();
        Host.idle(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
