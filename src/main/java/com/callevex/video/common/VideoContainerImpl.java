/*
 * Base for reward video ads: loadVideoAD takes the activity and listener, and show and destroy act
 * on the loaded video.
 */
package com.callevex.video.common;

import android.app.Activity;

/**
 * A reward video: loadVideoAD, then show() once the listener hears onReady().
 */
public abstract class VideoContainerImpl {

    public abstract void show();

    public abstract void destroy();

    public abstract void loadVideoAD(Activity activity, VideoADListener videoADListener);
}
