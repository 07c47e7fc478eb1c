/*
 * Adapts an EventHandler to EventCallback by passing each event and its int argument straight
 * through.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ListenerDelegate implements EventCallback {
    public final EventHandler delegate;

    public ListenerDelegate(EventHandler eventHandler) {
        this.delegate = eventHandler;
    }

    @Override
    public final void onEvent(Event event, int i) {
        this.delegate.onEvent(event, i);
    }
}
