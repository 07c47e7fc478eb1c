/*
 * Shared no-op job handle: dispose does nothing, childCancelled always reports false and there is
 * no parent.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class NonDisposableHandle implements JobInterface, ChildJobHandle {
    /**
     * Single shared instance; the class has no state, so one object serves every caller.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final JobHandle getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
