/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import java.util.List;

public interface NGANativeController extends NGAdController {
    List<NGANativeAdData> getAdList();
}
