/*
 * Binds a provider to a registry key for the life of a lifecycle. attach marks the object
 * attached, adds it as an observer of the lifecycle, and hands the holder's provider to the
 * registry under the tag. On ON_DESTROY it clears the flag and removes itself as observer, so
 * attach can be called again after a destroy. close does nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;

public final class AttachableObserver implements LifecycleEventObserver, Closeable {

    public final ObserverHolder holder;
    public final String tag;
    /**
     * True from a successful attach until the next ON_DESTROY; attach checks it to reject a second
     * call.
     */
    public boolean attached;

    public AttachableObserver(String str, ObserverHolder observerHolder) {
        this.tag = str;
        this.holder = observerHolder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 lifecycleOwner2, LifecycleEvent lifecycleEvent) {
        // Every event other than ON_DESTROY is ignored.
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            lifecycleOwner2.getLifecycle().removeObserver(this);
        }
    }

    public final void attach(ResultRegistry resultRegistry, Lifecycle2 lifecycle2) {
        NullChecks.checkNotNull(resultRegistry, "registry");
        NullChecks.checkNotNull(lifecycle2, "lifecycle");
        // The flag is set before the observer is added, so a failing addObserver still leaves the
        // object counted as attached.
        if (this.attached) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
        this.attached = true;
        lifecycle2.addObserver(this);
        String str = this.tag;
        ObserverHolder observerHolder = this.holder;
        resultRegistry.registerProvider(str, observerHolder.provider);
    }

    @Override
    public final void close() {
    }
}
