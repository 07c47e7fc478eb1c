/*
 * Wraps a Bundle so it can be sent as a safe parcelable. writeToParcel writes the bundle as field
 * id 2 inside an object header. CREATOR reads fields until that header's end, keeps the field-2
 * bundle and skips every other id. getPhotoData builds a TaggedHolder over a BundleImageSource
 * from the bundle on first use and caches it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ImageInfoParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImageInfoParcel> CREATOR = new Parcelable.Creator<ImageInfoParcel>() {
        @Override
        public ImageInfoParcel createFromParcel(Parcel parcel) {
            // Reads back what writeToParcel writes: the bundle as field 2; other ids are skipped.
            int endPosition = SafeParcelReader.validateObjectHeader(parcel);
            // Stays null if the parcel holds no field 2, for example when a null bundle was
            // written, so the new object wraps null.
            Bundle bundle = null;
            while (parcel.dataPosition() < endPosition) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading did not stop exactly at the end position taken from the object
            // header.
            SafeParcelReader.ensureAtEnd(parcel, endPosition);
            return new ImageInfoParcel(bundle);
        }

        @Override
        public ImageInfoParcel[] newArray(int size) {
            return new ImageInfoParcel[size];
        }
    };
    public final Bundle bundle;
    public ImageMetadata metadata;
    public TaggedHolder photoData;

    public ImageInfoParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    public final TaggedHolder getPhotoData() {
        Bundle bundle;
        // Builds the holder only when none is cached and BundleImageSource accepts the bundle; for
        // an unsupported bundle photoData stays null and the check runs again on each call.
        if (this.photoData == null && BundleImageSource.isSupported(bundle = this.bundle)) {
            this.photoData = new TaggedHolder(new BundleImageSource(bundle));
        }
        return this.photoData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null bundle writes no field at all, which the reader
        // turns back into a null bundle.
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
