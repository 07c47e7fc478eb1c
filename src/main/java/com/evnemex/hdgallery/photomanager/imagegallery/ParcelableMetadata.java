/*
 * Parcelable metadata whose raw bytes and Format default to null unless an implementation
 * overrides them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcelable;

public interface ParcelableMetadata extends Parcelable {
    default byte[] getBytes() {
        return null;
    }

    default Format getFormat() {
        return null;
    }
}
