package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItem extends DetailAlbumConfig {
    public static final Parcelable.Creator<MediaItem> CREATOR = new ParcelCreator2(7);
    public long dateAdded;
    public long dateModified;
    public int duration;
    public int height;
    public String mimeType;
    public int mediaType;
    public String path;
    public String title;
    public int width;

    public MediaItem() {
        this.dateAdded = 0L;
        // Type 1 is written as "PHOTO".
        this.mediaType = 1;
        this.dateModified = 0L;
    }

    public MediaItem(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields follow the superclass data; any reader must consume them in this exact order.
        super.writeToParcel(parcel, flags);
        int type = this.mediaType;
        // Type 0 writes no marker string, so the layout after super differs by type: 1 writes
        // "PHOTO", 2 writes "VIDEO".
        if (type != 0) {
            if (!(type == 1 || type == 2)) {
                throw null;
            }
            parcel.writeString(type == 2 ? "VIDEO" : "PHOTO");
        }
        parcel.writeLong(this.dateAdded);
        parcel.writeLong(this.dateModified);
        parcel.writeString(this.title);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.duration);
        parcel.writeString(this.path);
        parcel.writeString(this.mimeType);
    }
}
