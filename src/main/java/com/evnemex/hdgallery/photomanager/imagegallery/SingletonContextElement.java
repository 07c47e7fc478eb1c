/*
 * One shared element that acts as its own context key; get, plus and minusKey pass this object to
 * static CompletedState helpers.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SingletonContextElement implements Context2, ContextKey {
    public static final SingletonContextElement INSTANCE = new SingletonContextElement();

    @Override
    public final ContextElement get(ContextKey key) {
        return CompletedState.get(this, key);
    }

    @Override
    public final Object fold(Object initial, ContextOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement plus(ContextElement context) {
        return CompletedState.plus(this, context);
    }

    @Override
    public final Context2 minusKey(ContextKey key) {
        return CompletedState.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }
}
