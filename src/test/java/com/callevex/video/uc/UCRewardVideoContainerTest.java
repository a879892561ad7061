/*
 * Plays a reward video through UCRewardVideoContainer on the game's screen and checks what its
 * listener hears. The listener shows the video as soon as it is ready and records each callback in
 * heard. Host.idle then moves the main looper's clock past the video's end, or cancels its dialog
 * before that end.
 */
package com.callevex.video.uc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.callevex.video.common.VideoADListener;
import com.game.main.GameMain;
import com.game.main.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UCRewardVideoContainerTest {

    private final StringBuilder heard = new StringBuilder();
    private final UCRewardVideoContainer video = new UCRewardVideoContainer();
    private GameMain game;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        game = Host.toGame();
        video.loadVideoAD(game, new VideoADListener() {
            @Override
            public void onReady() {
                heard.append("ready ");
                video.show();
            }

            @Override
            public void onReward() {
                heard.append("reward");
            }

            @Override
            public void onNoReward() {
                heard.append("no reward");
            }
        });
        // Runs the posted load at once, so onReady fires and show starts the playing time from
        // here.
        Host.idle(0);
    }

    @Test
    public void watchedToTheEndGivesTheReward() {
        // Six seconds passes the five-second play time of NGAVideoProperties, so the video ends by
        // itself. One reward is expected, and the record_ad count Award_show is expected to be 1.
        Host.idle(6);
        assertEquals("ready reward", heard.toString());
        assertEquals(1, game.getSharedPreferences("record_ad", Context.MODE_PRIVATE).getInt("Award_show", 0));
    }

    @Test
    public void closedBeforeTheEndGivesNoReward() {
        Host.idle(2);
        // Cancelling the dialog after two seconds acts as the user closing the video early. The
        // later six seconds make sure no reward arrives after the cancel.
        ShadowDialog.getLatestDialog().cancel();
        Host.idle(6);
        assertEquals("ready no reward", heard.toString());
    }
}
