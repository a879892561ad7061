/*
 * Wraps one boolean flag kept by SpUtils; getInstance builds a fresh object each call, and all
 * instances share the stored value.
 */
package com.callevex.protocol;

import android.content.Context;

import com.xy.utils.SpUtils;

/**
 * Whether the user has agreed to the user agreement and privacy policy; it lasts across launches.
 */
public class SharedInfoService {

    private static final String KEY = "is_agree_protocol";

    private final Context context;

    private SharedInfoService(Context context) {
        // Keeps the application context so no activity is held.
        this.context = context.getApplicationContext();
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return SpUtils.getBoolean(context, KEY);
    }

    public void setIsAgreeProtocl(boolean agree) {
        SpUtils.put(context, KEY, agree);
    }
}
