/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    /** Each second of the splash countdown, with the milliseconds left. */
    void onTimeTickAd(long millisLeft);
}
