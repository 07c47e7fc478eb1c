package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.lifecycle.Observer;

/**
 * Observer of StartActivity.requestLockTwo (the label scan): hears true when new labels are in.
 */
public interface CategoryObserver extends Observer<Object> {
    void onAllCategoriesLoaded(Object loaded);

    @Override
    default void onChanged(Object value) {
        onAllCategoriesLoaded(value);
    }
}
