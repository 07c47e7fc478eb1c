/*
 * Estimates an InputImage's size in bytes from its format code. Format -1 takes the bitmap's
 * allocation byte count, any format outside the three commented ones gives 0, and each remaining
 * format reads a buffer limit.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.Image;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    static {
        new GmsLogger("MLKitImageUtils", "");
        // The single INSTANCE is created once, when the class is loaded.
        INSTANCE = new ImageUtils();
    }

    public static int getSizeInBytes(InputImage image) {
        int format = image.format;
        if (format == -1) {
            return Preconditions.checkNotNull(image.bitmap).getAllocationByteCount();
        }
        // NV21 or YV12
        if (format == 17 || format == 842094169) {
            return ((ByteBuffer) Preconditions.checkNotNull(null)).limit();
        }
        // YUV_420_888
        if (format != 35) {
            return 0;
        }
        // The first plane's limit is scaled by 3/2; for example, a limit of 1,000,000 gives
        // 1,500,000.
        return ((Image.Plane[]) Preconditions.checkNotNull(null))[0].getBuffer().limit() * 3 / 2;
    }
}
