/*
 * Tells a reward video's caller when it can be shown and whether to reward.
 */
package com.callevex.video.common;

public interface VideoADListener {

    void onReady();

    /** The video was watched to the end. */
    void onReward();

    /** The video was closed before the end, or could not be loaded. */
    void onNoReward();
}
