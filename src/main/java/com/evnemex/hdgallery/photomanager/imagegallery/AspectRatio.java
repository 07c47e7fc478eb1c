/*
 * Parceled as title, then X, then Y; CREATOR reads the three values back in that same order, so
 * the two must change together.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the crop ratio row. A null title is shown as "x:y"; 0:0 means free crop.
 */
public class AspectRatio implements Parcelable {
    public static final Parcelable.Creator<AspectRatio> CREATOR = new Parcelable.Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            // A null title stays null across the parcel, since writeString and readString carry
            // null.
            return new AspectRatio(in.readString(), in.readFloat(), in.readFloat());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    public final String title;
    public final float aspectRatioX;
    public final float aspectRatioY;

    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
    }
}
