/*
 * Loads one native image ad through the NGA SDK and shows it with UCContainerOnePic1280x720UI. It
 * falls back to loadLy1280x720 when the SDK reports an error, returns no ads, or the view cannot
 * be built. Each load first destroys any previous ad, then builds properties from the configured
 * app and position ids and starts the request. onReadyAd hands back the controller, whose ad list
 * feeds the view. Only when the view reports success is the container added to the activity and
 * the caller told, and the controller is kept so destroy can close the ad.
 */
package com.callevex.nativead.uc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.ly.common.utils.LogUtils;
import com.callevex.entry.AdIdModel;
import com.callevex.manager.UCSdk;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.Configure;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl
{
    private NGANativeProperties ngaNativeProperties;
    /**
     * Set in onReadyAd and kept so destroy() can close the ad; it is null before any ad is ready
     * and after destroy.
     */
    private NGANativeController ngaNativeController;
    /**
     * Holds what the controller returned; the view reads only its first entry even though three
     * ads are asked for.
     */
    private List<NGANativeAdData> list_ngaNativeAdData;

    public UCNativeCustomOnePic1280x720Container()
    {
    }

    public UCNativeCustomOnePic1280x720Container(Object tag)
    {
        super(tag);
    }

    @Override
    public void destroy()
    {
        // The parent's cleanup runs first, then the SDK ad is closed; nulling the field makes a
        // second call close nothing.
        super.destroy();
        if (ngaNativeController != null)
        {
            ngaNativeController.closeAd();
        }
        ngaNativeController = null;
    }

    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float scaleOfScreenHeight, final ADLoadListener lis)
    {
        // On Android 6.0 and later, storage-write and phone-state permissions must both be granted
        // already. Otherwise they are requested with request code 0 and the method returns without
        // any ADLoadListener call, so the caller has to start the load again after the grant.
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
        // Destroying first closes any ad from an earlier load before the new view replaces
        // containerUI.
        destroy();
        containerUI = new UCContainerOnePic1280x720UI(activity, tag);
        AdIdModel adIdModel = Configure.getIdModel(UCSdk.TAG);
        String appId = adIdModel.getAppid();
        final String posId = adIdModel.getNat1280id();
        Map<String, Object> extraData = new HashMap<>();
        extraData.put("key_ad_count", 3); // 期望返回的广告数目
        extraData.put("appId", appId); //广告商app id
        extraData.put("posId", posId); //广告位id
        ngaNativeProperties = new NGANativeProperties(activity, extraData);

        ngaNativeProperties.setListener(new NGANativeListener()
        {

            @Override
            public void onShowAd()
            {
                // Show, click and the request at the end of this method are each recorded under
                // the 1280 spot type with this position id.
                AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.show, AdType.unknown, null, posId);

            }

            @Override
            public void onClickAd()
            {
                AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.onclick, AdType.unknown, null, posId);
            }

            @Override
            public void onCloseAd()
            {
                // A close from the SDK and a tap on the view's close button both end in close().
                close();
            }

            @Override
            public void onRequestAd()
            {

            }

            @Override
            public void onErrorAd(int i, String s)
            {
                LogUtils.log("原生广告加载失败uc-i", s);
                // The fallback receives the same activity, tag, scale and listener, so the
                // caller's result then comes from that path instead.
                loadLy1280x720("uc",activity,tag,scaleOfScreenHeight,lis);
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller)
            {
                // The cast expects the SDK to hand a native controller back for native properties.
                ngaNativeController = (NGANativeController) controller;
                if (ngaNativeController != null)
                {
                    list_ngaNativeAdData = ngaNativeController.getAdList();

                    // A null or empty list falls back like an SDK error.
                    if (list_ngaNativeAdData != null && list_ngaNativeAdData.size() > 0)

                        containerUI.initView(list_ngaNativeAdData, new UIListener()
                        {
                            @Override
                            public void onClicked(View v)
                            {

                            }

                            @Override
                            public void onViewInitSuccess()
                            {
                                // The container is added to the activity before the caller is told
                                // of success, so the listener runs with the ad already attached.
                                addContainer(activity, scaleOfScreenHeight);
                                callADLoadSuccess(activity, lis);
                            }

                            @Override
                            public void onViewInitFailed(String errorMsg)
                            {
                                // A failed image or logo download falls back the same way as an
                                // SDK error does.
                                loadLy1280x720("uc",activity,tag,scaleOfScreenHeight,lis);
                            }

                            @Override
                            public void onClosed()
                            {
                                close();
                            }
                        });
                    else
                        loadLy1280x720("uc",activity,tag,scaleOfScreenHeight,lis);
                }
                else
                {
                    loadLy1280x720("uc",activity,tag,scaleOfScreenHeight,lis);
                }
            }

            @Override
            public void onAdStatusChanged(NGANativeAdData ngaNativeAdData, int i, Map<String, String> map)
            {

            }
        });
        // The listener is set before loading starts, and the request is recorded right after the
        // load call returns.
        NGASDKFactory.getNGASDK().loadAd(ngaNativeProperties);
        AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.request, AdType.unknown, null, posId);
    }

    @Override
    public void loadNativeAD(Activity activity, float scaleOfScreenHeight, float scale_Ratio, ADLoadListener lis)
    {
        // scale_Ratio is not passed on; this container always takes the 1280x720 template path.
        loadNativeADTemplet1280x720(activity, scaleOfScreenHeight, lis);
    }
}
