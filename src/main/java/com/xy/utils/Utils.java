/*
 * Copies the bundled gamehome asset tree into the app's files folder, walking folders recursively
 * and writing each file only when no file of that name exists yet.
 */
package com.xy.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.ly.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    private static final String GAME_HOME = "gamehome";

    /**
     * Copies the assets folder gamehome, where the app ships one, into the app's files folder.
     * Files already there are kept.
     */
    public static void copyGameHomeFile(Context context) {
        try {
            AssetManager assets = context.getAssets();
            String[] names = assets.list(GAME_HOME);
            // A missing or empty gamehome lists nothing, so nothing is copied.
            if (names != null && names.length > 0) {
                copy(assets, GAME_HOME, new File(context.getFilesDir(), GAME_HOME));
            }
        } catch (IOException e) {
            // Any read or write error stops the copy there and is only logged; files already
            // written stay.
            LogUtils.log("copyGameHomeFile", e.toString());
        }
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        // A path that lists entries is taken as a folder; one that lists none is opened as a file.
        if (names != null && names.length > 0) {
            target.mkdirs();
            for (String name : names) {
                copy(assets, path + "/" + name, new File(target, name));
            }
        } else if (!target.exists()) {
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
