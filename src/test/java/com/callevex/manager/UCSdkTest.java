/*
 * Robolectric tests of the UCSdk facade as GameMain uses it: the banner is placed once and
 * removed, a second interstitial replaces the first, and nothing shows while isSuccess is false.
 * Ad events are checked through the counts RecordAd keeps.
 */
package com.callevex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.callevex.manager.uc.SplashLoader;
import com.game.main.GameMain;
import com.game.main.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UCSdkTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** The banner container that GameMain puts at the bottom of its screen. */
    private static ViewGroup bannerContainer(GameMain game) {
        // Follows GameMain's layout: content holds root, and root's first child is the banner
        // frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(0);
    }

    private static int count(Context context, String key) {
        // Reads the same file and Type_Action keys that RecordAd.record writes.
        return context.getSharedPreferences("record_ad", Context.MODE_PRIVATE).getInt(key, 0);
    }

    @Test
    public void gameMainShowsOneBannerAndClosesIt() throws Exception {
        GameMain game = Host.toGame();
        ViewGroup container = bannerContainer(game);
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertEquals(1, count(game, "Banner_ready"));
        assertEquals(1, count(game, "Banner_show"));

        // Asking again must not stack a second banner: the frame keeps one child holding one view.
        UCSdk.getInstance().showBanner(container);
        Host.idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());

        // Closing empties the banner frame.
        UCSdk.getInstance().closeBanner(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadSpotShowsTheInterstitialAndASecondCancelsTheFirst() throws Exception {
        GameMain game = Host.toGame();
        UCSdk.getInstance().loadSpot();
        Host.idle(0);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(1, count(game, "Spot_show"));

        // The second load dismisses the first dialog and shows a new one.
        UCSdk.getInstance().loadSpot();
        Host.idle(0);
        assertFalse(first.isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nothingShowsBeforeTheSdkIsInitialised() throws Exception {
        // GameMain is built without going through the splash screen; with isSuccess false neither
        // the banner nor the interstitial may appear.
        SplashLoader.isSuccess = false;
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        UCSdk.getInstance().loadSpot();
        Host.idle(0);
        assertEquals(0, bannerContainer(game).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
