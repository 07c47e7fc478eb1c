package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.fragment.app.Fragment;

/**
 * Base exception that records the fragment it was raised for.
 */
public abstract class FragmentStateException extends RuntimeException {
    public final Fragment fragment;

    public FragmentStateException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
