/*
 * Holds a source URL, its RequestData and a string tag in final fields set once by the
 * constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.net.URL;

public final class ImageRequest {
    public final String tag;
    public final URL sourceUrl;
    public final RequestData request;

    public ImageRequest(URL url, RequestData request, String tag) {
        this.sourceUrl = url;
        this.request = request;
        this.tag = tag;
    }
}
