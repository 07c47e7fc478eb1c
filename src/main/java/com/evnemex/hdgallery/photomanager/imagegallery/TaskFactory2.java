/*
 * Wraps any object in a transport event at very low priority.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class TaskFactory2 {
    public static TransportEvent ofVeryLowPriority(Object obj) {
        return new TransportEvent(obj, EventPriority.VERY_LOW, null);
    }
}
