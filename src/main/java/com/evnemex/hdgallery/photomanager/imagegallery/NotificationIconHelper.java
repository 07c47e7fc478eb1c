/*
 * Static wrappers around the Icon-based Notification.Action.Builder and Notification.Builder
 * calls; each returns whatever builder the underlying call returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class NotificationIconHelper {
    public static Notification.Action.Builder createAction(Icon icon, CharSequence title, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, title, pendingIntent);
    }

    /**
     * Unlike setLargeIcon, this takes an Object; any non-null value that is not an Icon fails the
     * cast with ClassCastException.
     */
    public static Notification.Builder setSmallIcon(Notification.Builder builder, Object obj) {
        return builder.setSmallIcon((Icon) obj);
    }

    public static Notification.Builder setLargeIcon(Notification.Builder builder, Icon icon) {
        return builder.setLargeIcon(icon);
    }
}
