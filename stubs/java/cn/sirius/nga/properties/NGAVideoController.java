/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
    /** Ends the video without calling the listener back. */
    void destroyAd();
}
