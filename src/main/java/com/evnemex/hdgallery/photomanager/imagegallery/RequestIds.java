/*
 * Holds one AtomicLong shared process-wide; neither constructor stores any per-instance state.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestIds {

    public static final AtomicLong ID_SOURCE = new AtomicLong();

    public RequestIds(DataSpec dataSpec) {
        Object obj = dataSpec.uri;
        Collections.emptyMap();
    }

    public RequestIds() {
    }
}
