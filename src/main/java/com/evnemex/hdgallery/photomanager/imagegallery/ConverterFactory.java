/*
 * Picks an adapter for a type according to kind. Kind 0 handles deferred values, SourceBody, Void
 * and simple types; any other kind handles only Optional, passing its element type back to the
 * registry. A null result means this factory offers no adapter for that type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class ConverterFactory extends AbstractConverterFactory {
    public final int kind;

    public ConverterFactory(int i) {
        this.kind = i;
    }

    @Override
    public CallAdapterFactory createAdapter(Type type) {
        switch (this.kind) {
            case 0:
                return DeferredValue.class.isAssignableFrom(TypeUtils.getRawType(type)) ? AbstractAdapterRegistry.deferredAdapter : null;
            default:
                return super.createAdapter(type);
        }
    }

    @Override
    public final CallAdapterFactory createAnnotatedAdapter(Type type, Annotation[] annotationArr, AdapterRegistry adapterRegistry) {
        switch (this.kind) {
            case 0:
                if (type == SourceBody.class) {
                    // The Streaming annotation switches SourceBody results to the streaming
                    // adapter.
                    return TypeUtils.containsAnnotation(annotationArr, Streaming.class) ? StreamingAdapter.INSTANCE : Dispatchers.INSTANCE;
                } else if (type == Void.class) {
                    return Clock2.INSTANCE;
                } else {
                    return TypeUtils.isSimpleType(type) ? TypeDispatcher.KIND_2 : null;
                }
            default:
                if (TypeUtils.getRawType(type) != Optional.class) {
                    return null;
                }
                // Asks the registry for the adapter of the first type argument's upper bound and
                // wraps it. A raw Optional with no type arguments fails this cast.
                return new AnimationHelper(adapterRegistry.getAdapter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type), annotationArr), 21);
        }
    }
}
