/*
 * Static pass-throughs to Notification.Builder and Notification.Action.Builder methods. Each
 * returns the platform call's own result, so calls can still be chained on the returned builder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

public abstract class NotificationBuilderHelper {
    public static Notification.Action.Builder addExtras(Notification.Action.Builder builder, Bundle bundle) {
        return builder.addExtras(bundle);
    }

    public static Notification.Action.Builder addRemoteInput(Notification.Action.Builder builder, RemoteInput remoteInput) {
        return builder.addRemoteInput(remoteInput);
    }

    public static Notification.Builder addAction(Notification.Builder builder, Notification.Action action) {
        return builder.addAction(action);
    }

    public static Notification.Action buildAction(Notification.Action.Builder builder) {
        return builder.build();
    }

    /**
     * Uses the Action.Builder constructor that takes an icon resource id, a title and the
     * PendingIntent fired when the action is chosen.
     */
    public static Notification.Action.Builder createActionBuilder(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(i, charSequence, pendingIntent);
    }

    /**
     * Returns the group key set through setGroup, or null when none was set.
     */
    public static String getGroup(Notification notification) {
        return notification.getGroup();
    }

    public static Notification.Builder setGroup(Notification.Builder builder, String str) {
        return builder.setGroup(str);
    }

    /**
     * Marks the notification as the summary of its group; this only has an effect together with a
     * group key from setGroup.
     */
    public static Notification.Builder setGroupSummary(Notification.Builder builder, boolean z) {
        return builder.setGroupSummary(z);
    }

    /**
     * A local-only notification is not bridged to other devices.
     */
    public static Notification.Builder setLocalOnly(Notification.Builder builder, boolean z) {
        return builder.setLocalOnly(z);
    }

    /**
     * The sort key orders this notification among others from the same package.
     */
    public static Notification.Builder setSortKey(Notification.Builder builder, String str) {
        return builder.setSortKey(str);
    }
}
