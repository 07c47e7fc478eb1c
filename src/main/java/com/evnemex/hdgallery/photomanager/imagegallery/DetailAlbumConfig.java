package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;

/**
 * Base of the list entities (albums and media files). The fields follow the parent's parcel
 * data in the order written here.
 */
public abstract class DetailAlbumConfig extends MediaPosition {
    public String id;
    public String name;
    public String path;
    /**
     * Items: 1 normal, 2 vault, 3 favorite, 6 trash. Albums: 2 virtual, 3 favorite, 6 trash, 0 opened
     * from a Uri.
     */
    public int type;
    public int index;
    /**
     * date_modified of the media store, in seconds.
     */
    public long dateModified;
    public String transitionName;

    public DetailAlbumConfig() {
        this.id = "";
        this.name = "";
        this.type = 1;
        this.index = -1;
    }

    public DetailAlbumConfig(Parcel parcel) {
        super(parcel);
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.type = parcel.readInt();
        this.index = parcel.readInt();
        this.dateModified = parcel.readLong();
        this.transitionName = parcel.readString();
    }

    public final String getPath() {
        return path;
    }

    public final String getFilePath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeInt(this.type);
        parcel.writeInt(this.index);
        parcel.writeLong(this.dateModified);
        parcel.writeString(this.transitionName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        DetailAlbumConfig other = (DetailAlbumConfig) obj;
        return id != null && id.equals(other.id) && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
