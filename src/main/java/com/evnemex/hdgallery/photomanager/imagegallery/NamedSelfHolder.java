/*
 * Passes its five constructor arguments unchanged to ReferenceBase; self() returns this instance
 * and getTypeName() returns the simple class name of the inherited receiver object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NamedSelfHolder extends ReferenceBase implements Runnable2 {
    public NamedSelfHolder(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final ReflectCallable self() {
        TaskFactory.instance.getClass();
        return this;
    }

    @Override
    public final Object getTypeName() {
        return receiver.getClass().getSimpleName();
    }
}
