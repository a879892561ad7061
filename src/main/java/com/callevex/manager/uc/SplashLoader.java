/*
 * Launch activity that gets consent, asks for runtime permissions, initialises the NGA SDK and
 * plays a splash ad before handing over to GameMain. Control runs onCreate, initProtocol,
 * hanldeRuntimePermission, setInitview, then load. A failed SDK init, or the splash's error, click
 * or close callback, leads to startAc, which starts GameMain and finishes this activity. The
 * static isSuccess flag written after SDK init is what UCSdk checks before loading banners and
 * interstitials, and the location field tags splash records as a first launch or a restart.
 */
package com.callevex.manager.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.game.main.GameMain;
import com.ly.common.utils.LogUtils;
import com.callevex.manager.RecordAd;
import com.callevex.manager.UCSdk;
import com.callevex.protocol.MyProtocolDialog;
import com.callevex.protocol.SharedInfoService;
import com.callevex.sdk.Configure;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.PermissionPresenter;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SplashLoader extends Activity {

    private RelativeLayout layout;
    public static boolean isSuccess = false;

    private AdType location = AdType.unknown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {

            // Applied before super.onCreate and wrapped, so any exception it throws does not stop
            // the launch.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception ex) {

        }

        super.onCreate(savedInstanceState);


        layout = new RelativeLayout(this);
        addContentView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The SpUtils flag is written on the first run only, so the first launch tags splash
        // records as first and every later launch as onRestart.
        if(!SpUtils.getBoolean(this,"issplash")){
            location=AdType.first;
            SpUtils.put(this,"issplash",true);
        }else{
            location=AdType.onRestart;
        }

        AdReqUtils.getInstance().setEventsOther(Action.activity, Action.splash);

        initProtocol();

    }


    private void initProtocol() {
        SharedInfoService instance = SharedInfoService.getInstance(this);
        // A value of 1 means consent is handled locally: the dialog is skipped and agreement is
        // stored as given.
        boolean isLocalProtocol = Configure.getInt(this,"isprotocol") == 1;
        if (!isLocalProtocol) {
            if (!instance.getIsAgreeProtocol()) {
                MyProtocolDialog dialog = new MyProtocolDialog(this, false, new MyProtocolDialog.dialogClick() {
                    @Override
                    public void sure() {

                        hanldeRuntimePermission();

                    }

                    @Override
                    public void oncancel() {
                        // Declining ends the whole process with exit code 1, not only this
                        // activity.
                        finish();
                        System.exit(1);
                    }
                });

                dialog.show();

            } else {
                hanldeRuntimePermission();
            }
        } else {
            instance.setIsAgreeProtocl(true);
            hanldeRuntimePermission();

        }
    }


    private void hanldeRuntimePermission() {

        Utils.copyGameHomeFile(this);

        PermissionPresenter presenter = PermissionPresenter.getInstance();
        // Granted or denied, the flow goes on to SDK init, so refused permissions do not block the
        // game.
        presenter.init(new PermissionPresenter.PermissionView() {
            @Override
            public void onAuthSuccess() {
                setInitview();
            }

            @Override
            public void onAuthFailure(String[] Permissions) {
                setInitview();
            }
        }).requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets the presenter call onAuthSuccess or onAuthFailure above.
        PermissionPresenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化 各种
     */
    private void setInitview() {

        // Initialises the SDK with the channel's app id; success plays the splash and failure
        // skips straight to the game.
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> map = new HashMap<>();
        map.put("appId", Configure.getIdModel(UCSdk.TAG).getAppid());
        map.put("debugMode", false);

        sdk.init(this, map, new NGASDK.InitCallback() {
            @Override
            public void success() {

                Log.e("============","初始化成功");
                isSuccess = true;
                load();
            }

            @Override
            public void fail(Throwable throwable) {
                Log.e("============","初始化失败"+throwable.toString());
                // Because the flag is static, leaving it false keeps UCSdk from creating banner or
                // interstitial loaders for the rest of the run unless a later init succeeds.
                isSuccess = false;
                startAc();
            }
        });
    }


    public void load(){

        final String spsid= Configure.getIdModel(UCSdk.TAG).getSpsid();

        // The ad is drawn into the full-screen layout made in onCreate.
        NGAWelcomeProperties properties = new NGAWelcomeProperties(SplashLoader.this, Configure.getIdModel(UCSdk.TAG).getAppid(), spsid, layout);
        properties.setListener(new NGAWelcomeListener() {
            @Override
            public void onRequestAd() {

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {


                // Unlike the banner and interstitial loaders, this ready callback does not call
                // showAd.
                RecordAd.record(SplashLoader.this, RecordAd.Type.Splash,RecordAd.Action.ready);

            }

            @Override
            public void onErrorAd(int i, String s) {
                Log.e("===================",i+"==="+s);
                LogUtils.log("splash  onErrorAd errorCode:" + i + ", message:" + s);


                 RecordAd.record(SplashLoader.this, RecordAd.Type.Splash,RecordAd.Action.fail);

                // An error, a click and a close each lead to startAc, so the game opens whichever
                // way the splash ends.
                startAc();
            }

            @Override
            public void onClickAd() {
              AdReqUtils.getInstance().setRecord(AdType.splash, AdType.onclick, location,null,spsid);
                RecordAd.record(SplashLoader.this, RecordAd.Type.Splash,RecordAd.Action.click);


                startAc();
            }

            @Override
            public void onTimeTickAd(long l) {

            }

            @Override
            public void onShowAd() {


                RecordAd.record(SplashLoader.this, RecordAd.Type.Splash,RecordAd.Action.show);
                AdReqUtils.getInstance().setRecord(AdType.splash, AdType.show, location,null,spsid);
            }

            @Override
            public void onCloseAd() {

                startAc();
            }
        });

        NGASDKFactory.getNGASDK().loadAd(properties);
        RecordAd.record(this,RecordAd.Type.Splash,RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.splash, AdType.request, location,null,spsid);
    }

    private void startAc(){

       Intent intent = new Intent(this, GameMain.class);
      startActivity(intent);

       finish();
    }


    @Override
    public void finish() {
        try {

            // The fade also applies when leaving through startAc, since that calls finish.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception ex) {

        }
        super.finish();
    }

}
