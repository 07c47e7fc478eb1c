/*
 * Pairs a reflected method with a mode and makes the method accessible as soon as it is built.
 * Equality and the hash use only the mode and the method name, so two same-named methods with the
 * same mode count as equal.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Method;

public final class Subscriber {
    public final int mode;
    public final Method method;

    public Subscriber(Method method, int i) {
        this.mode = i;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscriber)) {
            return false;
        }
        Subscriber subscriber = (Subscriber) obj;
        return this.mode == subscriber.mode && this.method.getName().equals(subscriber.method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + (this.mode * 31);
    }
}
