/*
 * Stand-in for the channel's ad SDK (cn.sirius.nga), which no registry serves: not the real SDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One ad request and, once it is ready, its controller. The ad is a plain coloured view, put into
 * the container or, without one, into a dialog that the user can dismiss.
 */
public abstract class NGAdProperties<L extends NGAdListener> implements NGAdController {

    protected final Activity activity;
    protected final String appId;
    protected final String posId;
    protected final ViewGroup container;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected L listener;
    private View view;
    private Dialog dialog;

    NGAdProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Called by NGASDK.loadAd. */
    public void start(boolean initialized) {
        if (!initialized) {
            listener.onErrorAd(4001, "SDK not initialised");
        } else if (posId == null || posId.isEmpty()) {
            listener.onErrorAd(4002, "empty posId");
        } else {
            listener.onRequestAd();
            load();
        }
    }

    /** The request is accepted: most kinds are ready at once. */
    protected void load() {
        listener.onReadyAd(this);
    }

    /** Puts the ad view on the screen; a tap on it is a click. */
    protected void present(String label, int color) {
        TextView ad = new TextView(activity);
        ad.setText(label + " " + posId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(48, 48, 48, 48);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAd();
            }
        });
        view = ad;
        if (container != null) {
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(activity);
            dialog.setContentView(ad);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    handler.removeCallbacksAndMessages(null);
                    listener.onCloseAd();
                }
            });
            dialog.show();
        }
        listener.onShowAd();
    }

    @Override
    public void closeAd() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        } else if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        dialog = null;
    }
}
