/*
 * Holds one shared empty Feature array, so callers need not create their own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.Feature;

public final class OptionalFeatures {
    public static final Feature[] EMPTY = new Feature[0];

    private OptionalFeatures() {
    }
}
