/*
 * Looks up the system NotificationManager once, at construction, and keeps it in a final field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationManagerHolder {
    public final NotificationManager notificationManager;

    static {
        new HashSet();
    }

    public NotificationManagerHolder(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
