package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import com.evnemex.hdgallery.photomanager.imagegallery.GeneratedLifecycleAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleOwner;
import com.evnemex.hdgallery.photomanager.imagegallery.MethodCallLog;

/**
 * Calls the {@code @OnLifecycleEvent} methods of {@link AppOpenMnge} without reflection.
 */
public class AppOpenMnge_LifecycleAdapter implements GeneratedLifecycleAdapter {

    final AppOpenMnge mReceiver;

    public AppOpenMnge_LifecycleAdapter(AppOpenMnge receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, LifecycleEvent event,
                            boolean onAny, MethodCallLog logger) {
        boolean hasLogger = logger != null;
        // The onAny pass has no matching method on the receiver, so nothing is called.
        if (onAny) {
            return;
        }
        if (event == LifecycleEvent.ON_START) {
            // Without a logger, onStart is always called. With one, it runs only if approveCall
            // allows "onStart".
            if (!hasLogger || logger.approveCall("onStart")) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
