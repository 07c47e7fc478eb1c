/*
 * Static registry holding a one-element array, built once when the class loads, containing a
 * DataStoreProperty created for this class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ProviderRegistry {
    public static final ExecutableTask[] classes;


    static {
        DataStoreProperty firstClass = new DataStoreProperty(ProviderRegistry.class);
        TaskFactory.INSTANCE.getClass();
        classes = new ExecutableTask[] {
                firstClass
        };
    }

}
