/*
 * Holds an immutable pair of key and value strings that can travel through a Parcel and that
 * compares by both strings.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValue implements MetadataEntry {
    public final String key;
    public final String value;

    public KeyValue(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /**
     * Reads the key and then the value, the same order writeToParcel writes them; swapping either
     * side would exchange the two strings when the object is rebuilt.
     */
    public KeyValue(Parcel parcel) {
        String readString = parcel.readString();
        int i = EqualityUtils.sdkInt;
        this.key = readString;
        this.value = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    /**
     * Key and value must both be non-null here and in hashCode, since each is dereferenced; equal
     * pairs give identical strings to hashCode, so equal objects hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || KeyValue.class != obj.getClass()) {
            return false;
        }
        KeyValue keyValue = (KeyValue) obj;
        return this.key.equals(keyValue.key) && this.value.equals(keyValue.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + CompatUtils.hashCombine(527, 31, this.key);
    }

    @Override
    public final String toString() {
        return "VC: " + this.key + "=" + this.value;
    }

    public static final Parcelable.Creator<KeyValue> CREATOR = new ParcelCreator(3);
}
