/*
 * Relays each background-state change to every BackgroundListener registered in
 * BackgroundRegistry.listeners, in the map's iteration order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateObserver implements BackgroundDetector.BackgroundStateChangeListener {

    public static final AtomicReference listenerRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        // The iteration holds the BackgroundRegistry class lock, so code that changes the map
        // under the same lock cannot alter it mid-loop.
        synchronized (BackgroundRegistry.class) {
            Iterator it = BackgroundRegistry.listeners.values().iterator();
            while (it.hasNext()) {
                ((BackgroundListener) it.next()).onStateChanged(z);
            }
        }
    }
}
