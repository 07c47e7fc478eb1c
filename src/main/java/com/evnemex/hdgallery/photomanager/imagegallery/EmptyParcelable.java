package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends BaseParcelable {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator2(23);
    public EmptyParcelable() {}
    @Override
    public final void writeToParcel(Parcel out, int flags) {}
}
