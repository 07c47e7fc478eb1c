/*
 * Sends lifecycle events to an AppOpenAdsSplash receiver. Only ON_START leads to a call, to
 * onMoveToForeground, and only when no logger is given or the logger's hasMethodCall check returns
 * true.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import com.evnemex.hdgallery.photomanager.imagegallery.GeneratedLifecycleAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.LifecycleOwner;
import com.evnemex.hdgallery.photomanager.imagegallery.MethodCallLog;

public class AppOpenAdsSplash_LifecycleAdapter implements GeneratedLifecycleAdapter {

    final AppOpenAdsSplash mReceiver;

    public AppOpenAdsSplash_LifecycleAdapter(AppOpenAdsSplash receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, LifecycleEvent event, boolean onAny,
                            MethodCallLog logger) {
        boolean hasLogger = logger != null;
        // Calls made for any event are skipped, so only the ON_START event itself triggers the
        // method.
        if (onAny) {
            return;
        }
        if (event == LifecycleEvent.ON_START) {
            if (!hasLogger || logger.hasMethodCall("onMoveToForeground")) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
