/*
 * Immutable holder pairing an int code with a long timestamp.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IntLongPair {
    public final int code;

    public final long timestamp;

    public IntLongPair(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }
}
