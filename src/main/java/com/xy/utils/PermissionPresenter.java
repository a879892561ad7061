/*
 * Keeps one shared presenter holding the current view: init sets the view, requestPermissions
 * checks and asks, and the activity must pass its onRequestPermissionsResult here so the view
 * hears the answer. Both paths end in onAuthSuccess or onAuthFailure.
 */
package com.xy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that the ads need and tells the view how the user answered.
 */
public class PermissionPresenter {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final int REQUEST_CODE = 1001;

    private static PermissionPresenter instance;

    /**
     * Must be set by init before either request method runs, as both call it without a null check.
     */
    private PermissionView view;

    public static PermissionPresenter getInstance() {
        if (instance == null) {
            instance = new PermissionPresenter();
        }
        return instance;
    }

    public PermissionPresenter init(PermissionView view) {
        this.view = view;
        return this;
    }

    /**
     * Asks only for those not granted yet; with none missing the view hears success at once.
     */
    public void requestPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        // Before Android 6.0 permissions are granted at install, so nothing is missing and success
        // comes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            view.onAuthSuccess();
        } else {
            // The answer arrives later through the activity's onRequestPermissionsResult, with
            // request code 1001.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are matched by index; only the denied names reach
        // onAuthFailure.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            view.onAuthSuccess();
        } else {
            view.onAuthFailure(denied.toArray(new String[0]));
        }
    }

    public interface PermissionView {
        void onAuthSuccess();

        void onAuthFailure(String[] permissions);
    }
}
