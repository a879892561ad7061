/*
 * Puts a banner ad into a caller-supplied container through the NGA SDK and reports each stage to
 * RecordAd and to AdReqUtils. load first tears down any previous banner, adds a fresh
 * RelativeLayout host to the container, then hands properties with a listener to the SDK. The
 * listener keeps the controller once an ad is ready and shows it straight away. destroy closes
 * that controller and clears both the host and the container; it also runs when the SDK reports an
 * error.
 */
package com.callevex.manager.uc;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.manager.RecordAd;
import com.callevex.manager.UCSdk;
import com.callevex.sdk.Configure;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class BannerLoader {

    private RelativeLayout mBannerView;
    private Activity activity;
    private NGABannerController mBannerController;
    private NGABannerProperties mBannerProperties;

    public BannerLoader(Activity activity){
        this.activity=activity;
    }

    /**
     * Accepts a null container, and removes every child of the container, not only the banner
     * host.
     */
    public void destroy(final ViewGroup container) {

        if (mBannerController != null) {
            mBannerController.closeAd();
            mBannerController = null;
            // The properties are already set whenever a controller exists, since the controller
            // only arrives through their listener; clearing the listener detaches this loader from
            // them.
            mBannerProperties.setListener(null);
        }

        if (mBannerView != null) {
            mBannerView.removeAllViews();
            mBannerView = null;
        }


        if(container!=null){
            container.removeAllViews();

        }




    }


    public void load(final ViewGroup container){

        // Clears the previous banner so repeated calls leave one host view; unlike destroy, the
        // addView below needs a non-null container.
        destroy(container);

        mBannerView = new RelativeLayout(activity);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        container.addView(mBannerView, layoutParams);

        final String bannerid= Configure.getIdModel(UCSdk.TAG).getBid();

        mBannerProperties = new NGABannerProperties(activity, Configure.getIdModel(UCSdk.TAG).getAppid(), bannerid, mBannerView);

        mBannerProperties.setListener(new NGABannerListener() {
            @Override
            public void onRequestAd() {

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                mBannerController = (NGABannerController) t;

                RecordAd.record(activity,RecordAd.Type.Banner,RecordAd.Action.ready);
                t.showAd();
            }

            @Override
            public void onShowAd() {


                RecordAd.record(activity,RecordAd.Type.Banner,RecordAd.Action.show);
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.show, AdType.unknown,null,bannerid);

            }

            @Override
            public void onCloseAd() {
                // Dropping the controller here stops destroy from closing an ad that has already
                // closed; the container keeps the now empty host.
                mBannerController = null;
                if (mBannerView != null) {
                    mBannerView.removeAllViews();

                }
            }

            @Override
            public void onClickAd() {
                RecordAd.record(activity,RecordAd.Type.Banner,RecordAd.Action.click);
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.onclick, AdType.unknown,null,bannerid);
            }

            @Override
            public void onErrorAd(int i, String s) {

                Log.e("===================bb",i+"==="+s);
                RecordAd.record(activity,RecordAd.Type.Banner,RecordAd.Action.fail);
                // Uses the same container that load received, so a failed load also empties it.
                destroy(container);
            }
        });

        NGASDKFactory.getNGASDK().loadAd(mBannerProperties);

        RecordAd.record(activity,RecordAd.Type.Banner,RecordAd.Action.req);

        AdReqUtils.getInstance().setRecord(AdType.banner, AdType.request, AdType.unknown,null,bannerid);
    }
}
