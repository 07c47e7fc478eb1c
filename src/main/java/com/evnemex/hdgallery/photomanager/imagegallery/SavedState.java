/*
 * Parcelable view state carrying an int count and a boolean flag on top of the superclass state.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableStateBase {
  public int count;
  public boolean flag;

  public static final Parcelable.Creator<SavedState> CREATOR =
          new ParcelableCreator(10);

  public SavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel,  classLoader);
    // Reads in the order writeToParcel writes: superclass state, count, then flag stored as 1 or
    // 0.
    count = parcel.readInt();
    flag = parcel.readInt() != 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeInt(count);
    parcel.writeInt(flag ? 1 : 0);
  }

  public SavedState(Parcelable superState) {
    super(superState);
  }
}
