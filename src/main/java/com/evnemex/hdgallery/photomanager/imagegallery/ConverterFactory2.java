/*
 * Subclasses build a BodyConverter for a given Type and the annotations attached to it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory2 {
    public abstract BodyConverter createConverter(Type type, Annotation[] annotations);
}
