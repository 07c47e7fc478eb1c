/*
 * Holds one image labeler that is built when the class loads and shared by all callers. It also
 * decodes image files downscaled by the smallest power of two that brings both dimensions to 512
 * or less.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;

public abstract class SampledBitmapLoader {
    public static final ImageDetector detector;

    static {
        // Runs once at class load: one labeler with the default options (confidence 0.5), working
        // on a single daemon thread.
        DefaultDetectorOptions options = DefaultDetectorOptions.DEFAULT_OPTIONS;
        // A null default would throw here during class loading, and every later use of the class
        // would then fail as well.
        Preconditions.checkNotNull(options, "options cannot be null");
        detector = new ImageDetectorImpl(options, Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "image-labeler");
            thread.setDaemon(true);
            return thread;
        }), new Feature("vision.ica", 1L));
    }

    public static Bitmap loadSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header: no pixels are allocated, but outWidth and
        // outHeight are filled. An unreadable file leaves both at -1, the loop never runs, and the
        // final decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        final int REQUIRED_DIM = 512;
        // For a 4000x3000 image, sizes 1, 2 and 4 leave the width above 512. A size of 8 gives
        // 500x375, which at ARGB_8888 is about 750,000 bytes.
        while (width / inSampleSize > REQUIRED_DIM || height / inSampleSize > REQUIRED_DIM) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeFile(path, options);
    }

}
