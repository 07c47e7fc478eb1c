/*
 * Forwards a stored event name and Bundle to owner.callback when run: type 0 calls extraCallback,
 * and any other type calls onPostMessage. The values are captured at construction, so the call can
 * be posted to run later.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final CustomTabsCallbackStub owner;
    public final String eventName;
    public final Bundle extras;

    public CallbackRunnable(CustomTabsCallbackStub stub, String eventName, Bundle extras, int type) {
        this.type = type;
        this.owner = stub;
        this.eventName = eventName;
        this.extras = extras;
    }

    public final int type;


    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                owner.callback.extraCallback(eventName, extras);
                return;
            default:
                owner.callback.onPostMessage(eventName, extras);

        }
    }
}
