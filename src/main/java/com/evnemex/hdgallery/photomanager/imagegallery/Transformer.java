/*
 * A single-method mapping from one object to another, usable as a lambda.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Transformer {
    Object apply(Object obj);
}
