/*
 * Turns a Request into an object and reports the response Type that this conversion targets.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Type;

public interface BodyConverter {
    Object convert(Request request);

    Type getResponseType();
}
