/*
 * Creates one shared VerificationLog with a fixed tag and the value 1 when the class initializes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class VerificationUtils {
    public static final VerificationLog verificationLog;

    static {
        verificationLog = new VerificationLog("PhoneskyVerificationUtils", 1);
    }
}
