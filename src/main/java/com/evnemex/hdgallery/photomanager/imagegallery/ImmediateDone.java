/*
 * List node that acts as its own list and always reports an active state that is never cancelling.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ImmediateDone extends LockFreeListNode implements IncompleteState {

    @Override
    public final ImmediateDone getList() {
        return this;
    }

    @Override
    public final boolean isCancelling() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
