/*
 * Immutable snapshot of what a MethodBuilder has collected: the reflected method, its name, path,
 * return type, handler, flags and parameter appliers, plus the converter taken from the builder's
 * service builder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Method;

public final class MethodDescriptor {
    public final Converter converter;
    public final String name;
    public final String path;
    public final HeaderList returnType;
    public final RequestHandler handler;
    public final boolean isSuspend;
    public final boolean isNullable;
    public final boolean isOptional;
    /**
     * The array reference is assigned directly, so this descriptor and the builder point at the
     * same array.
     */
    public final RequestArgApplier[] parameters;
    public final boolean isFormEncoded;
    public final Method method;

    public MethodDescriptor(MethodBuilder callAdapterFactory) {
        this.method = callAdapterFactory.method;
        // The converter is read through serviceBuilder, so the builder's serviceBuilder must be
        // non-null at this point.
        this.converter = callAdapterFactory.serviceBuilder.converter;
        this.name = callAdapterFactory.name;
        this.path = callAdapterFactory.path;
        this.returnType = callAdapterFactory.returnType;
        this.handler = callAdapterFactory.handler;
        this.isSuspend = callAdapterFactory.isSuspend;
        this.isNullable = callAdapterFactory.isNullable;
        this.isOptional = callAdapterFactory.isOptional;
        this.parameters = callAdapterFactory.parameters;
        this.isFormEncoded = callAdapterFactory.isFormEncoded;
    }
}
