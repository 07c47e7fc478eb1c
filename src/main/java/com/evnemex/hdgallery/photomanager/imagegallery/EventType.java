/*
 * Enumerates event kinds, and each constant's numeric code also serves as its size value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public enum EventType implements Sized {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    EventType(int code) {
        this.code = code;
    }

    public final int code;

    @Override
    public final int size() {
        return code;
    }
}
