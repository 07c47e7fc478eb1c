/*
 * Record of a URL with an int status and a timestamp, where the no-argument constructor leaves url
 * null and both numbers zero.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.net.URL;

public final class UrlRecord {
    public long timestamp;
    public Object url;
    public int status;

    public UrlRecord(final int status, final URL url, final long timestamp) {
        this.status = status;
        this.url = url;
        this.timestamp = timestamp;
    }

    public UrlRecord() {
    }
}
