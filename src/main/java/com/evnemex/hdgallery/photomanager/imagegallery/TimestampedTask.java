/*
 * A task entry that carries a mutable long timestamp.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TimestampedTask extends TaskEntry {
    public long timestamp;
}
