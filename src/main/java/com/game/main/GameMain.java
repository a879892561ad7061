/*
 * Builds a full-screen frame with a banner frame along its bottom edge, then starts the ad facade
 * and asks it for a banner in that frame.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.manager.UCSdk;

/**
 * Stands in for the game's own main screen, which is not part of this module: it starts the ad
 * facade and shows the banner at the bottom of the screen.
 */
public class GameMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        FrameLayout banner = new FrameLayout(this);
        // The banner frame is root's first child; UCSdkTest finds it by that position.
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        UCSdk.getInstance().init(this);
        UCSdk.getInstance().showBanner(banner);
    }
}
