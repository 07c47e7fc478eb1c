/*
 * Loading this class runs NativeLibLoader.load() through its static initializer.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NativeLibInitializer implements MessageParser {
    static {
        NativeLibLoader.load();
    }
}
