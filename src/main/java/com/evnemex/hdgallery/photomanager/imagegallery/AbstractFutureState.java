/*
 * Holds an array of Segment objects plus count and limit fields for subclasses.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class AbstractFutureState {
    public Segment[] segments;

    public int count;
    public int limit;
}
