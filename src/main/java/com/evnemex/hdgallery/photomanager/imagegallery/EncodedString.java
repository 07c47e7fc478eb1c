/*
 * Runtime-visible annotation carrying a string value plus an encoded flag that defaults to false.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedString {
    boolean encoded() default false;

    String value();
}
