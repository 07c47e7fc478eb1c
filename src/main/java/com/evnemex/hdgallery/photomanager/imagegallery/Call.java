/*
 * Describes an asynchronous call that is enqueued with a callback and can be cancelled or
 * duplicated.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Call<T> extends Cloneable {

    Request2 request();

    void enqueue(Callback2 callback);

    void cancel();

    boolean isExecuted();

    Call duplicate();
}
