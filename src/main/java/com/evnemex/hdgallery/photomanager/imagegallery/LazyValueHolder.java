/*
 * Holds a value provider that starts as the shared UNINITIALIZED placeholder. While the
 * placeholder is in place, callbacks queue up in a chain. Once any other provider is present,
 * callbacks run at once.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class LazyValueHolder implements ValueProvider {

    public static final ResultCallback2 INITIALIZER = new ResultCallback2(17);
    public static final PlaceholderProvider UNINITIALIZED = new PlaceholderProvider(6);
    public ProviderCallback callbacks;
    /**
     * Volatile, so the lock-free first read in addCallback sees the latest provider.
     */
    public volatile ValueProvider value;

    public final void addCallback(ProviderCallback callback) {
        // Add call back to the chain
        ValueProvider current = value;
        // Fast path: once a real provider is present, the callback runs with no locking.
        if (current != UNINITIALIZED) {
            callback.onProviderReady(current);
            return;
        }

        ValueProvider result = null;
        // Fast paths failed, enter critical section
        synchronized (this) {
            // Read again under the lock, because the value may have changed between the first read
            // and entering the block.
            ValueProvider latest = value;
            if (latest != UNINITIALIZED) {
                result = latest;
            } else {
                // Wraps the existing chain and the new callback together, so earlier callbacks are
                // kept.
                callbacks = new CombinedCallback(18, callbacks, callback);
            }
        }

        // The callback runs after the synchronized block, so it never runs while this holder's
        // monitor is held.
        if (result != null) {
            callback.onProviderReady(result);
        }
    }

    @Override
    public final Object get() {
        // Delegates to the current provider, which may still be the placeholder.
        return this.value.get();
    }

    public LazyValueHolder(ResultCallback2 initializer, ValueProvider value) {
        this.value = value;
        this.callbacks = initializer;
    }
}
