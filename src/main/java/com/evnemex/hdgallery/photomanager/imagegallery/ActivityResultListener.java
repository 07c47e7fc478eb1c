package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.lifecycle.Observer;

/**
 * Observer of StartActivity.requestLockOne (the place scan): hears true when the places are
 * grouped.
 */
public interface ActivityResultListener extends Observer<Object> {
    void onPermissionResult(Object result);

    @Override
    default void onChanged(Object value) {
        onPermissionResult(value);
    }
}
