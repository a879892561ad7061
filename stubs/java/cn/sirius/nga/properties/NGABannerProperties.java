/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner: ready at once, shown in the container by showAd. */
public class NGABannerProperties extends NGAdProperties<NGABannerListener> implements NGABannerController {

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    public void showAd() {
        present("Banner ad", 0xFF2E7D32);
    }
}
