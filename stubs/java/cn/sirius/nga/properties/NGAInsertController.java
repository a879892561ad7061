/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
    /** Dismisses the ad without calling the listener back. */
    void cancelAd();
}
