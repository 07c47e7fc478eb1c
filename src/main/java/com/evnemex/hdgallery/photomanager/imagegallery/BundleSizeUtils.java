/*
 * Stores Size and SizeF values in a Bundle under a key by delegating to the Bundle's own put
 * methods, without adding any checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizeUtils {
    public static final void putSizeToBundle(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void putSizeFToBundle(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }
}
