package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Date section header of the media grids: title is the shown label, subtitle the group key.
 */
public final class MediaItem3 extends MediaPosition {
    public static final Parcelable.Creator<MediaItem3> CREATOR = new ParcelCreator2(9);

    public MediaItem3() {
    }

    public MediaItem3(Parcel parcel) {
        super(parcel);
    }
}
