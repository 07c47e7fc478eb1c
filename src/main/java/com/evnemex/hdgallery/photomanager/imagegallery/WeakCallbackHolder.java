/*
 * Pairs a priority and cancelled flag with a weak reference to its CallbackOwner, so holding it
 * does not keep the owner reachable.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
    public boolean cancelled;
    public final WeakReference ownerRef;
    public int priority;

    public WeakCallbackHolder(int i, CallbackOwner lifeOwner) {
        this.ownerRef = new WeakReference(lifeOwner);
        this.priority = i;
    }
}
