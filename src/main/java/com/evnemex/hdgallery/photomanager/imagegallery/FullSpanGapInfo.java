/*
 * Parcelable record of a position, a gap direction, an unwanted-gap flag and per-span gap values;
 * CREATOR is an IndexedParcelCreator built with index 25.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanGapInfo implements Parcelable {
    public static final Parcelable.Creator<FullSpanGapInfo> CREATOR = new IndexedParcelCreator(25);
    public boolean hasUnwantedGapAfter;
    public int position;
    public int gapDirection;
    public int[] gapPerSpan;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDirection + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeInt(this.gapDirection);
        // The boolean is written as an int, 1 or 0.
        dest.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.gapPerSpan;
        // Null and empty arrays both write only a zero count, so the count must be read first and
        // an array only when it is positive; read back, an empty array and a null one look the
        // same.
        if (iArr == null || iArr.length <= 0) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(iArr.length);
        dest.writeIntArray(this.gapPerSpan);
    }
}
