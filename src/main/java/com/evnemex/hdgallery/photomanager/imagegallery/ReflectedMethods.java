/*
 * Immutable holder for three reflected Method objects, kept in the order given; the constructor
 * does not check them for null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method firstMethod;
    public final Method secondMethod;
    public final Method thirdMethod;

    public ReflectedMethods(Method method1, Method method2, Method method3) {
        this.firstMethod = method1;
        this.secondMethod = method2;
        this.thirdMethod = method3;
    }
}
