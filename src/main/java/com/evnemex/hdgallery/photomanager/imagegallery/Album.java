/*
 * An album-list entry that Android can rebuild from a Parcel through CREATOR and the Parcel
 * constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public class Album extends AlbumInfo {
    public static final Parcelable.Creator<Album> CREATOR = new ParcelCreator2(8);

    public Album() {
    }

    public Album(Parcel parcel) {
        super(parcel);
    }
}
