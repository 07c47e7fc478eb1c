/*
 * Adapts one LifecycleEventObserver to three behaviours picked by mode, with target and payload
 * cast differently in each. In mode 0 the target is a ReceiverHost, and the payload is an optional
 * delegate that receives every event after the host's own handling. In mode 2 the payload is a
 * SubscriberRegistry that the second constructor takes from a per-class cache.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

// Mode 0 wraps a delegate observer, mode 1 runs a one-shot start callback,
// mode 2 dispatches events to reflectively collected handlers.
public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int mode;
    public final Object target;
    public final Object payload;

    public LifecycleEventAdapter(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 lifecycleOwner2, LifecycleEvent lifecycleEvent) {
        switch (this.mode) {
            case 0:
                int ordinal = lifecycleEvent.ordinal();
                ReceiverHost receiverHost = (ReceiverHost) this.target;
                // Ordinal 2 posts an empty task on the main looper after 500 ms and then
                // unregisters the host from its lifecycle. Ordinal 6, which the message names
                // ON_ANY, throws. Other events only reach the delegate.
                if (ordinal != 2) {
                    if (ordinal == 6) {
                        throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                    }
                } else {
                    receiverHost.source.getClass();
                    // API 28 and later gets an asynchronous main-thread handler; older versions
                    // get a plain one.
                    Handler createAsyncHandler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    createAsyncHandler.postDelayed(new EmptyTaskRunnable(1), 500L);
                    receiverHost.lifecycle.removeObserver(receiverHost);
                }
                LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) this.payload;
                if (lifecycleEventObserver != null) {
                    lifecycleEventObserver.onStateChanged(lifecycleOwner2, lifecycleEvent);
                    return;
                }
                return;
            case 1:
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    ((Lifecycle2) this.target).removeObserver(this);
                    ((ResultRegistry) this.payload).onStarted();
                    return;
                }
                return;
            default:
                HashMap hashMap = ((SubscriberRegistry) this.payload).eventToSubscribers;
                List list = (List) hashMap.get(lifecycleEvent);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.target;
                SubscriberRegistry.dispatchEvent(list, lifecycleOwner2, lifecycleEvent, lifecycleOwner);
                // Handlers for the exact event run first, then those registered for ON_ANY.
                SubscriberRegistry.dispatchEvent((List) hashMap.get(LifecycleEvent.ON_ANY), lifecycleOwner2, lifecycleEvent, lifecycleOwner);
                return;
        }
    }

    public LifecycleEventAdapter(LifecycleOwner lifecycleOwner) {
        this.mode = 2;
        this.target = lifecycleOwner;
        ReflectiveRegistry reflectiveRegistry = ReflectiveRegistry.INSTANCE;
        Class<?> cls = lifecycleOwner.getClass();
        HashMap hashMap = reflectiveRegistry.cache;
        // A registry already cached for this owner's class is reused; otherwise createInfo builds
        // one for the class.
        SubscriberRegistry subscriberRegistry = (SubscriberRegistry) hashMap.get(cls);
        this.payload = subscriberRegistry == null ? reflectiveRegistry.createInfo(cls, null) : subscriberRegistry;
    }
}
