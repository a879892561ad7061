/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Native: the creatives' picture URLs (comma-separated) and logo URL come from the system
 * properties nga.native.img and nga.native.logo; without them there is no fill.
 */
public class NGANativeProperties extends NGAdProperties<NGANativeListener> implements NGANativeController {

    private final int count;
    private final List<NGANativeAdData> ads = new ArrayList<>();

    public NGANativeProperties(Activity activity, Map<String, Object> extraData) {
        super(activity, (String) extraData.get("appId"), (String) extraData.get("posId"), null);
        Object count = extraData.get("key_ad_count");
        this.count = count == null ? 1 : (Integer) count;
    }

    @Override
    protected void load() {
        String images = System.getProperty("nga.native.img", "");
        String logo = System.getProperty("nga.native.logo", "");
        if (images.isEmpty() || logo.isEmpty()) {
            listener.onErrorAd(5004, "no fill");
            return;
        }
        for (String image : images.split(",")) {
            if (ads.size() < count) {
                ads.add(new NGANativeAdData(image.trim(), logo, this));
            }
        }
        listener.onReadyAd(this);
    }

    @Override
    public void showAd() {
    }

    @Override
    public List<NGANativeAdData> getAdList() {
        return ads;
    }
}
