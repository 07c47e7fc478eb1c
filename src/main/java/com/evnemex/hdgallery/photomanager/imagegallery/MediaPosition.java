package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a title, a subtitle, a start time stored in seconds and an end time stored in
 * milliseconds, with getters that report both in milliseconds.
 */
public class MediaPosition implements Parcelable {

    public String title;
    public String subtitle;

    public long startSeconds;
    public long endMillis;

    public MediaPosition() {
        startSeconds = 0L;
        endMillis = 0L;
    }

    public MediaPosition(Parcel in) {
        startSeconds = in.readLong();
        endMillis = in.readLong();
        title = in.readString();
        subtitle = in.readString();
    }

    public static final Creator<MediaPosition> CREATOR = new Creator<MediaPosition>() {
        @Override
        public MediaPosition createFromParcel(Parcel in) {
            return new MediaPosition(in);
        }

        @Override
        public MediaPosition[] newArray(int size) {
            return new MediaPosition[size];
        }
    };

    public final long getStartMillis() {
        return startSeconds * 1000L;
    }

    /**
     * An end of 0 counts as unset and falls back to the start: startSeconds 12 with endMillis 0
     * gives 12000.
     */
    public final long getEndMillis() {
        if (endMillis == 0) {
            return getStartMillis();
        }
        return endMillis;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor, which reads the two longs first and then
     * the two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startSeconds);
        dest.writeLong(endMillis);
        dest.writeString(title);
        dest.writeString(subtitle);
    }
}
