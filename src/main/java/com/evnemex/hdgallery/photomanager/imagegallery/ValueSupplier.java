/*
 * Single-method interface that returns an untyped value on each get call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ValueSupplier {
    Object get();
}
