/*
 * Loads and plays a rewarded video through the NGA SDK and turns its callbacks into
 * VideoADListener calls. loadVideoAD releases any earlier video, resets the completion flag and
 * starts a request. onReadyAd then stores the controller and tells the caller it is ready, after
 * which show() plays it. onCompletedAd marks the video as finished, and onCloseAd chooses onReward
 * or onNoReward from that flag before releasing the controller. Request, ready, show, click and
 * failure are logged through RecordAd, and request, show and click also through AdReqUtils.
 */
package com.callevex.video.uc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.RecordAd;
import com.callevex.manager.UCSdk;
import com.callevex.sdk.Configure;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class UCRewardVideoContainer extends VideoContainerImpl
{
    /**
     * Null until onReadyAd and again after destroy(); show() does nothing while it is null.
     */
    private NGAVideoController ngaVideoController;
    /**
     * Set only by onCompletedAd and reset at each load, it decides between reward and no reward
     * when the video closes.
     */
    private boolean success = false;

    @Override
    public void show()
    {
        if (ngaVideoController != null)
        {
            ngaVideoController.showAd();
        }
    }

    @Override
    public void destroy()
    {
        // Also runs at the start of every load and after every close, so at most one SDK video is
        // held at a time.
        if (ngaVideoController != null)
        {
            ngaVideoController.destroyAd();
        }
        ngaVideoController = null;
    }

    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener)
    {
        // On Android 6.0 and later, if either permission is missing, both are requested and the
        // method returns with no VideoADListener call at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED)
            {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                return;
            }
        }
        destroy();
        AdIdModel adIdModel = Configure.getIdModel(UCSdk.TAG);
        String appId = adIdModel.getAppid();
        final String posId = adIdModel.getAwardid();
        LogUtils.log(appId + "loadVideoAD" + posId);


        // Resetting here stops a completion from an earlier video from granting a reward for this
        // one.
        success = false;
        NGAVideoProperties nGAVideoProperties = new NGAVideoProperties(activity, appId, posId);
        nGAVideoProperties.setListener(new NGAVideoListener()
        {

            @Override
            public void onShowAd()
            {
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.show);

                AdReqUtils.getInstance().setRecord(AdType.reward, AdType.show, AdType.unknown, null, posId);
            }

            @Override
            public void onClickAd()
            {
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.click);

                AdReqUtils.getInstance().setRecord(AdType.reward, AdType.onclick, AdType.unknown, null, posId);
            }

            @Override
            public void onCloseAd()
            {
               // Example: closing halfway means onCompletedAd never fired, success is still false,
               // and onNoReward is sent; watching to the end and then closing sends onReward.
               if (success)
               {
                   if (videoADListener!=null)
                   videoADListener.onReward();
               }else
               {
                   if (videoADListener!=null)
                   videoADListener.onNoReward();
               }
                // The controller is released after every close, so loadVideoAD must run again
                // before show() can play anything.
                destroy();
            }

            @Override
            public void onCompletedAd()
            {
                success = true;
            }

            @Override
            public void onRequestAd()
            {

            }

            @Override
            public void onErrorAd(int i, String s)
            {
                // A failed load ends as onNoReward, so the caller does not wait on it.
                LogUtils.log("激励视频加载失败"+i,s);
                // The failure is logged only through RecordAd; no AdReqUtils record is made for
                // it.
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.fail);
                if (videoADListener != null)
                {
                    videoADListener.onNoReward();
                }
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller)
            {
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.ready);

                // The controller is stored before onReady, so a show() called from inside that
                // callback already has it.
                ngaVideoController=(NGAVideoController)controller;
                if (videoADListener != null)
                {
                    videoADListener.onReady();
                }
            }
        });
        // Both request records are written after the load call has been made.
        NGASDKFactory.getNGASDK().loadAd(nGAVideoProperties);
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.reward, AdType.request, AdType.unknown, null, posId);
    }
}
