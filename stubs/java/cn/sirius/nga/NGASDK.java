/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAdProperties;

import java.util.Map;

public class NGASDK {

    private boolean initialized;

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /** Succeeds when config holds a non-empty appId. */
    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        initialized = appId != null && !appId.toString().isEmpty();
        if (initialized) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    /** The listener hears the answer on the main looper. */
    public void loadAd(final NGAdProperties<?> properties) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                properties.start(initialized);
            }
        });
    }
}
