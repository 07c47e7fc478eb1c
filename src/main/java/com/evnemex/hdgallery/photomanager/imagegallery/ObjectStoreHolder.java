/*
 * Keeps a per-instance LoaderArray and a shared static ModelFactory, which LoaderManager hands to
 * ModelProvider to obtain this holder from a model store.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public class ObjectStoreHolder extends ModelBase {
    public static final ModelFactory factory = new ModelFactory(1);
    public final LoaderArray store = new LoaderArray();
    @Override public final void clear() {
        LoaderArray s = store;
        int i0 = s.size;
        if (i0 > 0) { s.values[0].getClass(); throw new ClassCastException(); }
        Object[] objArr = s.values;
        for (int i = 0; i < i0; i++) objArr[i] = null;
        s.size = 0;
    }
}
