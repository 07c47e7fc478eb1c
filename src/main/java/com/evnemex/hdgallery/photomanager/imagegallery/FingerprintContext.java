package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

/**
 * The context the fingerprint service is looked up in.
 */
public class FingerprintContext {
    public final Context context;

    public FingerprintContext(Context context) {
        this.context = context;
    }
}
