/*
 * Runtime-retained annotation carrying one flag, encoded, which defaults to false.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    boolean encoded() default false;
}
