/*
 * Requests an interstitial ad from the NGA SDK with the slot id configured for the current channel
 * and shows it as soon as it is ready. Each stage is logged, and requests, shows and clicks are
 * reported to RecordAd and AdReqUtils. A controller kept from the previous load is cancelled
 * before the next request and is cleared once the ad closes.
 */
package com.callevex.manager.uc;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.ly.common.utils.LogUtils;
import com.callevex.manager.RecordAd;
import com.callevex.manager.UCSdk;
import com.callevex.sdk.Configure;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class InterLoader {

    private Activity activity;
    private NGAInsertController mSpotController;
    private NGAInsertProperties mSpotProperties;
    boolean isLoadShow = false;

    public InterLoader(Activity activity){
        this.activity=activity;
    }

    public void load(){

        // The controller is non-null only between a ready callback and a close, so this cancels an
        // ad that is still ready or on screen; it is not reset here, and an error callback leaves
        // it unchanged.
        if (mSpotController != null) {
            mSpotController.cancelAd();
        }

        final String spoid= Configure.getIdModel(UCSdk.TAG).getSpoid();


        // The last argument, which is the host container in the banner and splash loaders, is null
        // here.
        mSpotProperties = new NGAInsertProperties(activity, Configure.getIdModel(UCSdk.TAG).getAppid(), spoid, null);
        mSpotProperties.setListener(new NGAInsertListener() {
            @Override
            public void onRequestAd() {
                LogUtils.log(" spot onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                mSpotController = (NGAInsertController) t;




                RecordAd.record(activity,RecordAd.Type.Spot,RecordAd.Action.ready);
                LogUtils.log(" spot onReadyAd");
                if(mSpotController != null){

                    mSpotController.showAd();
                }
            }

            @Override
            public void onShowAd() {
                LogUtils.log(" spot onShowAd");
                isLoadShow = false;

                RecordAd.record(activity,RecordAd.Type.Spot,RecordAd.Action.show);
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.show, AdType.unknown,null,spoid);
            }

            @Override
            public void onCloseAd() {
                LogUtils.log(" spot onCloseAd");
                // Clearing it means the next load does not cancel an ad that has already closed.
                mSpotController = null;
            }

            @Override
            public void onClickAd() {
                LogUtils.log(" spot onClickAd");
                RecordAd.record(activity,RecordAd.Type.Spot,RecordAd.Action.click);
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.onclick, AdType.unknown,null,spoid);
            }

            @Override
            public void onErrorAd(int i, String s) {
                Log.e("===================ss",i+"==="+s);
                LogUtils.log(" spot onErrorAd errorCode:" + i + ", message:" + s);
                RecordAd.record(activity,RecordAd.Type.Spot,RecordAd.Action.fail);
            }
        });

        NGASDKFactory.getNGASDK().loadAd(mSpotProperties);
        RecordAd.record(activity,RecordAd.Type.Spot,RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.spot, AdType.request, AdType.unknown,null,spoid);
    }
}
