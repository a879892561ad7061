/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Interstitial: ready at once, shown in a dialog by showAd. */
public class NGAInsertProperties extends NGAdProperties<NGAInsertListener> implements NGAInsertController {

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, null);
    }

    @Override
    public void showAd() {
        present("Interstitial ad", 0xFFE65100);
    }

    @Override
    public void cancelAd() {
        closeAd();
    }
}
