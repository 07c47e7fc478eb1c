/*
 * Exposes a DataFlow and runs a two-argument function with a completion continuation.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface DataLoader {
    DataFlow getData();

    Object invoke(Function2 function, BaseContinuation completion);
}
