/*
 * Base for the view builders of native ads: initView turns ad data of type T into rootView and
 * reports through UIListener, and ContainerNativeCustomScaleFixedImpl adds and removes that
 * rootView.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Builds the view of a native ad from its data into rootView.
 */
public abstract class ContainerUI<T> {

    protected Activity activity;
    protected Object tag;
    protected FrameLayout rootView;

    public ContainerUI(Activity activity, Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public abstract void initView(T data, UIListener uiListener);
}
