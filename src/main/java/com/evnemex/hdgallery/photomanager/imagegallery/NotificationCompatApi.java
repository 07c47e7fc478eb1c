/*
 * Static pass-throughs to Notification.Builder and Notification.Action.Builder setters, each
 * returning the builder it was given so calls can chain. Every one of these setters first appears
 * in API level 29.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Notification;
import android.content.LocusId;

public abstract class NotificationCompatApi {

    public static Notification.Builder setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata bubbleMetadata) {
        return builder.setBubbleMetadata(bubbleMetadata);
    }

    public static Notification.Builder setLocusId(Notification.Builder builder, Object locusId) {
        // The Object argument is cast to LocusId, so a non-null value of any other type throws
        // ClassCastException.
        return builder.setLocusId((LocusId) locusId);
    }

    public static Notification.Builder setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        return builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static Notification.Action.Builder setContextual(Notification.Action.Builder action, boolean contextual) {
        return action.setContextual(contextual);
    }

}
