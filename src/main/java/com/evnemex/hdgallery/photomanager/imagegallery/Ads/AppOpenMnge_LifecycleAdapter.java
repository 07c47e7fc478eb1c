/*
 * Forwards process lifecycle events to AppOpenMnge, passing on only ON_START, which it routes to
 * onStart.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Calls the {@code @OnLifecycleEvent} methods of {@link AppOpenMnge} without reflection.
 */
public class AppOpenMnge_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The observer whose onStart is called.
     */
    final AppOpenMnge mReceiver;

    public AppOpenMnge_LifecycleAdapter(AppOpenMnge receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenMnge has no ON_ANY handler, so the pass for any-event handlers does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the call goes through only if the logger approves onStart,
            // which stops the same method running twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
