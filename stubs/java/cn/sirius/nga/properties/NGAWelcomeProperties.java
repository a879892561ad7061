/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Splash: shown at once, closed after a countdown of a few seconds. */
public class NGAWelcomeProperties extends NGAdProperties<NGAWelcomeListener> {

    private static final long SHOW_MILLIS = 3000;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    protected void load() {
        listener.onReadyAd(this);
        showAd();
    }

    @Override
    public void showAd() {
        present("Splash ad", 0xFF1565C0);
        tick(SHOW_MILLIS);
    }

    private void tick(final long left) {
        if (activity.isFinishing()) {
            closeAd();
        } else if (left <= 0) {
            closeAd();
            listener.onCloseAd();
        } else {
            listener.onTimeTickAd(left);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tick(left - 1000);
                }
            }, 1000);
        }
    }
}
