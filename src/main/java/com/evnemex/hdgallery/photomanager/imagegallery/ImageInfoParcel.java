package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ImageInfoParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImageInfoParcel> CREATOR = new ParcelCreator2(18);
    public final Bundle bundle;
    public ImageMetadata metadata;
    public TaggedHolder photoData;

    public ImageInfoParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    public final TaggedHolder getPhotoData() {
        Bundle bundle;
        // photoData is built once, on first call, and only if the bundle is supported; otherwise
        // this returns null and the check runs again on every call.
        if (this.photoData == null && BundleImageSource.isSupported(bundle = this.bundle)) {
            this.photoData = new TaggedHolder(new BundleImageSource(bundle));
        }
        return this.photoData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Only the bundle is written, as field 2; metadata and photoData are not parceled, so a
        // copy read back has them null until getPhotoData rebuilds photoData.
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
