package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Failure of a Play Store request (in-app update or review); -9 means no Play Store service is
 * bound.
 */
public final class UpdateException extends Exception {
    public final int errorCode;

    public UpdateException(int errorCode) {
        super("Play Store request failed: " + errorCode);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
