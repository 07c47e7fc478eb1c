package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Album fields. The concrete class is Album; id is the media store bucket id and path the folder.
 */
public abstract class AlbumInfo extends DetailAlbumConfig {
    public int count;
    /**
     * Cover items, newest first (one item after a media store scan).
     */
    public ArrayList items;
    /**
     * Bucket ids merged into this album (the camera album takes the folders below it).
     */
    public ArrayList mediaIds;
    public long created;

    public AlbumInfo() {
        this.type = 1;
    }

    public AlbumInfo(Parcel parcel) {
        super(parcel);
        this.count = parcel.readInt();
        this.created = parcel.readLong();
        this.mediaIds = parcel.readArrayList(String.class.getClassLoader());
        this.items = parcel.readArrayList(MediaItem.class.getClassLoader());
    }

    /**
     * dateModified is in seconds.
     */
    public final long lastModifiedMillis() {
        return dateModified * 1000L;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.count);
        parcel.writeLong(this.created);
        parcel.writeList(this.mediaIds);
        parcel.writeList(this.items);
    }
}
