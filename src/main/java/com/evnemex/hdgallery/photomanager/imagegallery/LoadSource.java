/*
 * Where a loaded bitmap came from: network, disc cache, or memory cache.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public enum LoadSource {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
