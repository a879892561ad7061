/*
 * Stores the application context in a static field in onCreate, for code such as Configure that
 * has no context of its own.
 */
package com.game.main;

import android.app.Application;
import android.content.Context;

public class CmgameApplication extends Application {

    /**
     * Set when the app starts. UCSdk reads the channel through it when the class loads.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
