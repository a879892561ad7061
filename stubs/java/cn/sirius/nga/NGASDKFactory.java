/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
