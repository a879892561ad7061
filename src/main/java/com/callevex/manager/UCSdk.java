/*
 * Routes the game's banner and interstitial requests to loaders built on the NGA SDK, sharing one
 * lazily created instance. init should run before any banner or interstitial call, because each
 * loader is built from the activity held when it is first needed and is then reused. showBanner
 * and loadSpot return at once until the static success flag in SplashLoader is set by a completed
 * SDK init.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.game.main.CmgameApplication;
import com.callevex.manager.uc.BannerLoader;
import com.callevex.manager.uc.InterLoader;
import com.callevex.manager.uc.SplashLoader;
import com.callevex.sdk.Configure;

public class UCSdk implements ISdk{

    /**
     * Channel name read once when the class loads; the loaders pass it to Configure.getIdModel to
     * pick their app and slot ids.
     */
    public static String TAG = Configure.getChannel(CmgameApplication.mContext);

    private static UCSdk ucad=null;

    private Activity activity;
    private SplashLoader splashLoader;
    private BannerLoader bannerLoader;
    private InterLoader interLoader;

    public static UCSdk getInstance(){

        if(ucad==null){
            ucad=new UCSdk();
        }
        return ucad;
    }

    @Override
    public void init(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void showSplash(ViewGroup container) {


    }

    @Override
    public void showBanner(ViewGroup container) {

        if(!SplashLoader.isSuccess){
            return;
        }

        if(bannerLoader==null){
            bannerLoader=new BannerLoader(activity);
        }

        bannerLoader.load(container);
    }

    @Override
    public void closeBanner(ViewGroup container) {
        if(bannerLoader!=null){
            bannerLoader.destroy(container);
        }
    }

    @Override
    public void loadSpot() {

        if(!SplashLoader.isSuccess){
            return;
        }
        if(interLoader==null){
            interLoader=new InterLoader(activity);
        }
        interLoader.load();
    }

    @Override
    public void showSpot(ViewGroup container) {

    }

}
