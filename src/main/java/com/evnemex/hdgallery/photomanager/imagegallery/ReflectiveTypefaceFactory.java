/*
 * Builds a Typeface by reflection through Typeface's declared createFromFamiliesWithDefault
 * method. findCreateFromFamiliesMethod looks it up by an array-of-familyClass parameter plus a
 * String and two ints, then makes it accessible. createFromFamilies wraps one family in a
 * one-element array of the inherited familyClass and invokes the inherited method statically with
 * "sans-serif", -1 and -1. Reflection failures surface as an unchecked RuntimeException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends FamilyTypefaceFactory {
    public ReflectiveTypefaceFactory() {
        super();
    }

    @Override
    public final Typeface createFromFamilies(Object families) {
        try {
            Object familiesArray = Array.newInstance(familyClass, 1);
            Array.set(familiesArray, 0, families);
            return (Typeface) createFromFamiliesMethod.invoke(null, familiesArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateFromFamiliesMethod(Class familyClass) throws NoSuchMethodException {
        Method createFromFamiliesMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(familyClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        createFromFamiliesMethod.setAccessible(true);
        return createFromFamiliesMethod;
    }
}
