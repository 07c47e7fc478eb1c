package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Never returns normally, so no error passed to it counts as handled.
 */
public final class FatalErrorFilter extends ErrorFilter {
    // Always fails with a NullPointerException.
    @Override
    public final boolean handleError(Throwable throwable) {
        throw null;
    }
}
