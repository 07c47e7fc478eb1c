/*
 * Parcelable saved state that adds an error text and an error flag to the superclass state.
 * writeToParcel appends both after the superclass data. The parcel constructor reads them back in
 * that same order, after the superclass has consumed its part.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class InputLayoutSavedState extends ParcelableStateBase {
    public static final Parcelable.Creator<InputLayoutSavedState> CREATOR = new SavedStateCreator(9);
    public CharSequence errorText;
    public boolean hasError;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.errorText, parcel, i);
        // The flag is written as an int and read back as true only when the value equals 1.
        parcel.writeInt(this.hasError ? 1 : 0);
    }

    public InputLayoutSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.hasError = parcel.readInt() == 1;
    }

    public InputLayoutSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextInputLayout.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" error=");
        sb.append(this.errorText);
        sb.append("}");
        return sb.toString();
    }
}
