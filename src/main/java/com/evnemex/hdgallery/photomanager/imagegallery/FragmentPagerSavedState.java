/*
 * Saved state of a paged fragment container: the current position and the adapter's own Parcelable
 * state, layered over the state handled by ParcelableStateBase. The parcel constructor and
 * writeToParcel must keep the same order: superclass state first, then the int position, then the
 * adapter Parcelable.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentPagerSavedState extends ParcelableStateBase {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new SavedStateCreator(11);
    public int position;
    public Parcelable adapterState;
    public ClassLoader classLoader;

    public FragmentPagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null loader is replaced with this class's loader, so readParcelable can still resolve
        // the adapter state's class. The loader used is then stored in classLoader.
        if (loader == null) {
            loader = FragmentPagerSavedState.class.getClassLoader();
        }
        this.position = source.readInt();
        this.adapterState = source.readParcelable(loader);
        this.classLoader = loader;
    }

    @Override
    public final String toString() {
        return GalleryUtils.appendIntAndString(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
        dest.writeParcelable(this.adapterState, flags);
    }

    /**
     * This constructor leaves position at 0 and leaves adapterState and classLoader null.
     */
    public FragmentPagerSavedState(Parcelable superState) {
        super(superState);
    }
}
