/*
 * Runtime-retained annotation carrying one string, empty unless set, which can be read through
 * reflection.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultValue {
    String value() default "";
}
