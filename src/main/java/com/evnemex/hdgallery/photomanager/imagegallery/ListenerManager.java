package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashSet;

/**
 * Install-state listeners of the update client; the install-state receiver is wanted only while
 * at least one listener is registered.
 */
public final class ListenerManager {
    public final PlayLogger logger = new PlayLogger("AppUpdateListenerRegistry");
    public final HashSet listeners = new HashSet();
    public boolean receiverRegistered;

    public final void updateReceiver() {
        receiverRegistered = !listeners.isEmpty();
    }
}
