/*
 * Keeps a map from observer to the executor its notifications run on. Both subscribe and
 * unsubscribe are synchronized on the dispatcher, and both key on DispatchedEvent.class, so every
 * listener shares one inner map.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventDispatcher implements EventChannel, Marker6 {
    public final Executor executor;
    public final HashMap<Class<?>, ConcurrentHashMap<ImageObserver, Executor>> listenersByType = new HashMap<>();
    public ArrayDeque pendingCallbacks = new ArrayDeque<>();

    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void subscribe(Executor executor, ImageObserver listener) {
        // getClass() throws NullPointerException on a null executor, so the map stays unchanged.
        executor.getClass();
        if (!this.listenersByType.containsKey(DispatchedEvent.class)) {
            this.listenersByType.put(DispatchedEvent.class, new ConcurrentHashMap<>());
        }
        this.listenersByType.get(DispatchedEvent.class).put(listener, executor);
    }

    public final synchronized void unsubscribe(ResultCallback2 listener) {
        listener.getClass();
        if (this.listenersByType.containsKey(DispatchedEvent.class)) {
            ConcurrentHashMap<ImageObserver, Executor> map = this.listenersByType.get(DispatchedEvent.class);
            map.remove(listener);
            // The emptied inner map is dropped, and the next subscribe creates a new one.
            if (map.isEmpty()) {
                this.listenersByType.remove(DispatchedEvent.class);
            }
        }
    }
}
