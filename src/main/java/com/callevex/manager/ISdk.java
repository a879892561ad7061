/*
 * Declares the calls a game makes on a channel's ad facade: init takes the activity, and the
 * others show or close each ad kind in a given container.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What the game calls on a channel's ad facade.
 */
public interface ISdk {

    void init(Activity activity);

    void onDestory();

    void showSplash(ViewGroup container);

    void showBanner(ViewGroup container);

    void closeBanner(ViewGroup container);

    void loadSpot();

    void showSpot(ViewGroup container);
}
