/*
 * A Parcelable that carries no data. writeToParcel writes nothing and CREATOR returns a fresh
 * instance without reading, so writing and reading stay in step.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends BaseParcelable {
    /**
     * createFromParcel must not consume any bytes, because writeToParcel wrote none.
     */
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new Parcelable.Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel parcel) {
            return new EmptyParcelable();
        }

        @Override
        public EmptyParcelable[] newArray(int size) {
            return new EmptyParcelable[size];
        }
    };
    public EmptyParcelable() {}
    @Override
    public final void writeToParcel(Parcel out, int flags) {}
}
