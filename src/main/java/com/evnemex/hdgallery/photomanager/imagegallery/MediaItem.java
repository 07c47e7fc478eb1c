/*
 * Parcelable gallery entry for a photo or video with its dates, size, dimensions, orientation,
 * MIME type and paths. The date getters turn the stored modification time into milliseconds and
 * prefer the taken date when one exists. Parcelling writes the superclass data and then a type
 * marker and the remaining fields. operation, sectionLabel and sectionKey are not written, so they
 * come back with default values after a round trip.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItem extends DetailAlbumConfig {
    /**
     * Creator that Android uses to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new ParcelCreator2(7);
    public long dateAdded;
    public long dateTaken;
    public long duration;
    public int height;
    public String mimeType;
    /**
     * 1 means photo and 2 means video; any other value is parcelled as a null marker.
     */
    public int mediaType;
    public int orientation;
    public long size;
    public String bucketId;
    public String originalPath;
    public int operation;
    public String sectionLabel;
    public String sectionKey;
    public int width;

    /**
     * A new item defaults to the photo type with zero dates.
     */
    public MediaItem() {
        this.dateAdded = 0L;
        this.mediaType = 1;
        this.dateModified = 0L;
    }

    public MediaItem(Parcel parcel) {
        super(parcel);
        // Reads back exactly what writeToParcel writes, marker first.
        String marker = parcel.readString();
        // A null or unknown marker reads back as type 0, so a type of 3 becomes 0 after a round
        // trip.
        this.mediaType = "VIDEO".equals(marker) ? 2 : "PHOTO".equals(marker) ? 1 : 0;
        this.dateAdded = parcel.readLong();
        this.dateTaken = parcel.readLong();
        this.bucketId = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.duration = parcel.readLong();
        this.orientation = parcel.readInt();
        this.size = parcel.readLong();
        this.mimeType = parcel.readString();
        this.originalPath = parcel.readString();
    }

    /**
     * Modification time in milliseconds.
     */
    public final long getTimestamp() {
        // Multiplies by 1000, so a dateModified of 1000 gives 1000000.
        return dateModified * 1000L;
    }

    /**
     * Returns the same value as getTimestamp.
     */
    public final long getModifiedTime() {
        return dateModified * 1000L;
    }

    /**
     * Date taken in milliseconds, or the modification time when the media store has none.
     */
    public final long getTakenTime() {
        // Only a positive dateTaken is used. With a dateTaken of 0 and a dateModified of 5, the
        // result is 5000.
        return dateTaken > 0L ? dateTaken : dateModified * 1000L;
    }

    /**
     * Alias of getTakenTime, as is getDate.
     */
    public final long getDateTaken() {
        return getTakenTime();
    }

    public final long getDate() {
        return getTakenTime();
    }

    /**
     * For trash items dateModified holds the time the item went to the trash.
     */
    public final long getDeleteTime() {
        return dateModified * 1000L;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields follow the superclass data; the Parcel constructor reads them in this exact order.
        super.writeToParcel(parcel, flags);
        int type = this.mediaType;
        // Every type other than 1 or 2 writes null, which the Parcel constructor reads back as 0.
        parcel.writeString(type == 2 ? "VIDEO" : type == 1 ? "PHOTO" : null);
        parcel.writeLong(this.dateAdded);
        parcel.writeLong(this.dateTaken);
        parcel.writeString(this.bucketId);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.orientation);
        parcel.writeLong(this.size);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.originalPath);
    }
}
