/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

/** Reward video: ready at once; showAd plays it in a dialog for a few seconds. */
public class NGAVideoProperties extends NGAdProperties<NGAVideoListener> implements NGAVideoController {

    private static final long PLAY_MILLIS = 5000;

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId, null);
    }

    @Override
    public void showAd() {
        present("Video ad", 0xFF6A1B9A);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeAd();
                listener.onCompletedAd();
                listener.onCloseAd();
            }
        }, PLAY_MILLIS);
    }

    @Override
    public void destroyAd() {
        closeAd();
    }
}
