/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** One native creative: its picture, the ad logo, and the exposure report. */
public class NGANativeAdData {

    private final String image;
    private final String logo;
    private final NGANativeProperties properties;

    NGANativeAdData(String image, String logo, NGANativeProperties properties) {
        this.image = image;
        this.logo = logo;
        this.properties = properties;
    }

    public List<String> getImgList() {
        return Collections.singletonList(image);
    }

    public String getAdLogo() {
        return logo;
    }

    /** The creative is on the screen in view. */
    public void exposure(View view) {
        properties.listener.onShowAd();
    }
}
