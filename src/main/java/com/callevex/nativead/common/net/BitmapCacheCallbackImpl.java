/*
 * Gives HttpUtils a callback that answers from a file in the cache folder when one exists, else
 * saves the response body there and decodes it. Both paths decode through decode(), so the
 * result's size depends only on maxWidth and maxHeight.
 */
package com.callevex.nativead.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ly.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Downloads a picture into the app's cache folder and decodes it sampled down to about
 * maxWidth x maxHeight. A URL already in the cache is not downloaded again.
 */
public abstract class BitmapCacheCallbackImpl extends HttpUtils.Callback<Bitmap> {

    private final File file;
    private final int maxWidth;
    private final int maxHeight;

    public BitmapCacheCallbackImpl(Context context, String url, int maxWidth, int maxHeight) {
        // A name-based UUID of the URL's bytes, so the same URL always maps to the same file name.
        this.file = new File(context.getCacheDir(), UUID.nameUUIDFromBytes(url.getBytes()).toString());
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    protected Bitmap cached() {
        // A file that no longer decodes gives null, and HttpUtils then downloads again.
        return file.exists() ? decode() : null;
    }

    @Override
    protected Bitmap convert(InputStream body, final long length) throws IOException {
        // Writing to a .part file and renaming only after the stream ends means an interrupted
        // download never sits under the name cached() checks.
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            long current = 0;
            for (int n; (n = body.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                current += n;
                // Copied into a final local because the Runnable runs later on the main thread,
                // after current has grown.
                final long loaded = current;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onLoding(loaded, length);
                    }
                });
            }
        }
        part.renameTo(file);
        Bitmap bitmap = decode();
        if (bitmap == null) {
            file.delete();
            throw new IOException("not a picture");
        }
        return bitmap;
    }

    private Bitmap decode() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still meets both maxima; a 4000x3000
        // picture with maxima 1000x700 stops at 4 and decodes to 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
