/*
 * Rebuilds objects from a Parcel and creates arrays for them, with both methods choosing the class
 * by the same kind.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several classes; kind picks the class: 7 MediaItem, 8 Album,
 * 9 MediaItem3.
 */
public final class ParcelCreator2 implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Both switches must map each kind to the same class, so the objects read back fit into
        // the arrays made for them.
        switch (kind) {
            case 7:
                return new MediaItem(parcel);
            case 8:
                return new Album(parcel);
            // Any kind other than 7 or 8, not only 9, yields a MediaItem3.
            default:
                return new MediaItem3(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new MediaItem[size];
            case 8:
                return new Album[size];
            default:
                return new MediaItem3[size];
        }
    }
}
