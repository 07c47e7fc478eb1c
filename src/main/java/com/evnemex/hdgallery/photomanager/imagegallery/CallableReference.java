/*
 * Stores the receiver, owning class, name and signature of a callable reference, and leaves the
 * reflected form to each subclass's compute.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public abstract class CallableReference implements ReflectCallable, Serializable {
    public final Object receiver;
    public final boolean isTopLevel;
    /**
     * Because it is transient, this field is not serialized and reads back as null after
     * deserialization.
     */
    public transient ReflectCallable reflected;
    public final Class owner;
    public final String name;
    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract ReflectCallable compute();

    public final DeclarationContainer getOwner() {
        Class klass = owner;
        // Top-level references wrap the owner class in a PackageContainer; all others go through
        // Reflection.classOf.
        return isTopLevel ? new PackageContainer(klass) : Reflection.classOf(klass);
    }

}
