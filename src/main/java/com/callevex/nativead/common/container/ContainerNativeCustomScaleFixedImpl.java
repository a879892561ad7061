/*
 * Base for native ads drawn at a fixed 1280:720 ratio: a subclass loads the ad, builds its view in
 * containerUI, adds it over the activity's content with addContainer and reports through the
 * ADLoadListener helpers. destroy and close both detach that same view.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A native ad shown over the activity's content at a fixed 1280:720 ratio, centred.
 */
public abstract class ContainerNativeCustomScaleFixedImpl {

    protected Object tag;
    protected ContainerUI containerUI;

    public ContainerNativeCustomScaleFixedImpl() {
    }

    public ContainerNativeCustomScaleFixedImpl(Object tag) {
        this.tag = tag;
    }

    public abstract void loadNativeAD(Activity activity, float scaleOfScreenHeight, float scale_Ratio, ADLoadListener lis);

    public abstract void loadNativeADTemplet1280x720(Activity activity, float scaleOfScreenHeight, ADLoadListener lis);

    /**
     * Takes the ad view off the screen.
     */
    public void destroy() {
        // Does nothing when no view was built or it is not attached, so a second call, or one
        // before any load, changes nothing.
        if (containerUI != null && containerUI.rootView != null && containerUI.rootView.getParent() != null) {
            ((ViewGroup) containerUI.rootView.getParent()).removeView(containerUI.rootView);
        }
    }

    public void close() {
        destroy();
    }

    /**
     * Puts the ad view on the activity's content, its height that share of the screen's height.
     */
    protected void addContainer(Activity activity, float scaleOfScreenHeight) {
        // containerUI and its rootView must be built first. Width is height times 1280 over 720,
        // multiplied before the integer divide: a 1080 px screen at 0.5 gives 540 high and 960
        // wide.
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * scaleOfScreenHeight);
        activity.addContentView(containerUI.rootView, new FrameLayout.LayoutParams(height * 1280 / 720, height, Gravity.CENTER));
    }

    protected void callADLoadSuccess(Activity activity, ADLoadListener lis) {
        if (lis != null) {
            lis.onADLoadSuccess();
        }
    }

    /**
     * The fallback once source failed. This module has no other ad source, so the load ends as
     * failed.
     */
    protected void loadLy1280x720(String source, Activity activity, Object tag, float scale, ADLoadListener lis) {
        // With a null listener the failure goes unreported.
        if (lis != null) {
            lis.onADLoadFailed(source + " native 1280x720 ad failed, no other source");
        }
    }
}
