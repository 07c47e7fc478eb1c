/*
 * Groups subscribers by LifecycleEvent and dispatches an event by reflectively calling subscriber
 * methods on a target. The constructor stores the given subscriber-to-event map by reference and
 * fills eventToSubscribers once, so later changes to that map do not reach the reverse index.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SubscriberRegistry {
    public final HashMap subscriberToEvent;
    public final HashMap eventToSubscribers;

    public SubscriberRegistry(HashMap hashMap) {
        this.subscriberToEvent = hashMap;
        this.eventToSubscribers = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            LifecycleEvent lifecycleEvent = (LifecycleEvent) entry.getValue();
            // A list is created the first time an event appears; later subscribers for that event
            // join it in the map's iteration order.
            List list = (List) this.eventToSubscribers.get(lifecycleEvent);
            if (list == null) {
                list = new ArrayList();
                this.eventToSubscribers.put(lifecycleEvent, list);
            }
            list.add((Subscriber) entry.getKey());
        }
    }

    /**
     * Invokes the subscribers from last to first; each one's mode picks which arguments it gets.
     */
    public static void dispatchEvent(
            List list,
            LifecycleOwner2 lifecycleOwner2,
            LifecycleEvent lifecycleEvent,
            CallbackTarget target) {
        // A null list means nothing is registered for the event, and the call does nothing.
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                Subscriber subscriber = (Subscriber) list.get(size);
                try {
                    int i2 = subscriber.mode;
                    final Method method = subscriber.method;
                    // Mode 0 passes no arguments, mode 1 passes the owner, and mode 2 passes the
                    // owner and the event; any other mode calls nothing.
                    if (i2 == 0) {
                        method.invoke(target, null);
                    } else if (i2 == 1) {
                        method.invoke(target, lifecycleOwner2);
                    } else if (i2 == 2) {
                        method.invoke(target, lifecycleOwner2, lifecycleEvent);
                    }
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause keeps the subscriber's own exception as the cause, not
                    // the reflection wrapper, and the first failure stops the remaining
                    // subscribers.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e2) {
                    // An inaccessible method surfaces as an unchecked exception, so callers need
                    // not declare it.
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
