package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Detector failure with a status code, e.g. 3 for an image that is too small and 14 for a closed
 * detector.
 */
public class ScanException extends Exception {
    public final int code;

    public ScanException(String message, int code) {
        super(message);
        this.code = code;
    }
}
