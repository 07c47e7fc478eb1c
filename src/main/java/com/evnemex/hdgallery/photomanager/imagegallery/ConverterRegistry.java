/*
 * Builds one static ConverterMap when the class loads, mapping three classes to their adapter
 * singletons. The registry receives copies of the two local maps, so the maps built here are not
 * shared with it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public abstract class ConverterRegistry {
    /**
     * Assigned once in the static block, so it is ready before any code in this class runs.
     */
    public static final ConverterMap registry;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        ImmutableMap2 immutableMap = ImmutableMaps.EMPTY;
        hashMap.put(ConverterRegistry.class, AdapterOne.INSTANCE);
        hashMap2.remove(ConverterRegistry.class);
        hashMap.put(SubtypeOne.class, AdapterTwo.INSTANCE);
        hashMap2.remove(SubtypeOne.class);
        hashMap.put(SubtypeTwo.class, AdapterThree.INSTANCE);
        hashMap2.remove(SubtypeTwo.class);
        registry = new ConverterMap(new HashMap(hashMap), new HashMap(hashMap2), immutableMap, 29);
    }
}
