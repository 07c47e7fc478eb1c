package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Carries the save's listener to SaveEditedPhotoTask, which reads it back as secondValue when the
 * save has finished.
 */
public final class CounterHolder {
    public final Object secondValue;

    public CounterHolder(Object secondValue) {
        this.secondValue = secondValue;
    }
}
