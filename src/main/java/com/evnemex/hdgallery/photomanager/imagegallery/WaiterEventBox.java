package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * An immutable container of a waiting event.
 */
public final class WaiterEventBox {

    /**
     * The event to wait for.
     */
    public final EventListener event;

    public WaiterEventBox(EventListener event) {
        this.event = event;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.event + ")";
    }
}
