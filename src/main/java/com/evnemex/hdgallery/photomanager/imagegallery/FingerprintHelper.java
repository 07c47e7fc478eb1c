package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * State of the fingerprint unlock of Password_Act. selfCancelled is set when the screen cancels the
 * request itself, so the error that cancelling reports is not passed on.
 */
public class FingerprintHelper {
    public FingerprintContext fingerprintContext;
    public CancelSignalHolder cancelSignalHolder;
    public boolean selfCancelled;
    public PassListener listener;
}
