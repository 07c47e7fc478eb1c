/*
 * Holds an ID3 GEOB frame: a MIME type, filename, description and raw byte payload, with value
 * equality over all four fields and Parcel round-tripping. The parcel constructor must read the
 * fields in the same order that writeToParcel writes them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends Id3Frame {
    public static final Parcelable.Creator<GeobFrame> CREATOR = new FrameCreator(26);
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    /**
     * Reads mimeType, filename, description, then the byte array; reordering these reads without
     * changing writeToParcel would shift every field.
     */
    public GeobFrame(Parcel parcel) {
        super("GEOB");
        String readMimeType = parcel.readString();
        int i = EqualityUtils.DEFAULT;
        this.mimeType = readMimeType;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (GeobFrame.class == cls) {
                GeobFrame inObj = (GeobFrame) obj;
                result = true;
                // Strings are compared through EqualityUtils and the payload by content with
                // Arrays.equals, so two separate arrays holding the same bytes count as equal.
                if (EqualityUtils.isEqual(this.mimeType, inObj.mimeType) && EqualityUtils.isEqual(this.filename, inObj.filename) && EqualityUtils.isEqual(this.description, inObj.description) && Arrays.equals(this.data, inObj.data)) {
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Seeds with 527 and folds in each field with multiplier 31, counting null strings as 0;
        // with every field null the result is 527*31*31*31 = 15699857, and int overflow simply
        // wraps.
        int seed = 527;
        int mimeTypeHash = (this.mimeType != null ? this.mimeType.hashCode() : 0) + seed;
        int filenameHash = (mimeTypeHash * 31) + (this.filename != null ? this.filename.hashCode() : 0);
        int descriptionHash = (filenameHash * 31) + (this.description != null ? this.description.hashCode() : 0);
        int arrHash = Arrays.hashCode(this.data);
        return arrHash + (descriptionHash * 31);
    }

    @Override
    public final String toString() {
        // Leaves out the byte payload.
        return id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor's read order.
        dest.writeString(this.mimeType);
        dest.writeString(this.filename);
        dest.writeString(this.description);
        dest.writeByteArray(this.data);
    }
}
