/*
 * An annotation kept at run time that carries one LifecycleEvent, so it can be read through
 * reflection.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Marker5 {
    LifecycleEvent value();
}
