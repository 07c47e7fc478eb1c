/*
 * Abstract base for a ViewPager adapter. Subclasses supply the page count, page creation and
 * destruction, state saving and restoring, and the update hooks. This class keeps a
 * DataSetObservable plus one optional observer and notifies both of them when the data changes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract void destroyItem(int i, Object obj);

    public abstract void finishUpdate(ViewPager container);

    public abstract int getCount();

    /**
     * Subclasses override this to report a changed item position; the default always returns -1.
     */
    public int getItemPosition() {
        return -1;
    }

    public CharSequence getPageTitle(int i) {
        return null;
    }

    public abstract androidx.fragment.app.Fragment instantiateItem(ViewPager container, int i);

    public abstract boolean isViewFromObject(Object obj, View view);

    public abstract void restoreState(Parcelable parcelable, ClassLoader classLoader);

    public abstract Parcelable saveState();

    public abstract void setPrimaryItem(Object obj);

    public abstract void startUpdate();

    public final void notifyDataSetChanged() {
        // The single observer is read and called while holding this adapter's lock and is skipped
        // when null; the observable's registered observers are then notified outside the lock.
        synchronized (this) {
            DataSetObserver dataSetObserver = observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }
}
