/*
 * Wraps another ValueProvider and forwards get(), throwing NullPointerException when it returns
 * null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NonNullProvider implements ValueProvider {
    public final Object delegate;

    public NonNullProvider(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // The delegate is cast on each call, so a delegate that is not a ValueProvider fails only
        // here.
        Object value = ((ValueProvider) this.delegate).get();
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
