/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    /** The video played to its end; onCloseAd follows. */
    void onCompletedAd();
}
