package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;

/**
 * Answer of the update service: availability 2 means an update is available; the intents start
 * the flexible (primary) or immediate (fallback) update flow.
 */
public final class UpdateInfo {
    public final int availability;
    public final PendingIntent primaryIntent;
    public final PendingIntent fallbackIntent;
    public boolean intentUsed;

    public UpdateInfo(int availability, PendingIntent primaryIntent, PendingIntent fallbackIntent) {
        this.availability = availability;
        this.primaryIntent = primaryIntent;
        this.fallbackIntent = fallbackIntent;
    }

    public final PendingIntent getIntentFor(UpdateOptions options) {
        if (options.appUpdateType == 0) {
            return primaryIntent;
        }
        return fallbackIntent;
    }
}
