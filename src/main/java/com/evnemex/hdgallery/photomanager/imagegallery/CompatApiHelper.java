/*
 * Static one-line pass-throughs to platform APIs from newer Android levels: the accessibility
 * timeout, a MediaSession built with a session-info Bundle, setting and clearing the notification
 * delegate, and the WindowInsets.Builder inset setters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Insets;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

public abstract class CompatApiHelper {
    public static int getRecommendedTimeoutMillis(AccessibilityManager accessibilityManager, int i) {
        // Passes 0 as the original timeout and i as the UI content flags, so the result comes from
        // the user's accessibility timeout settings for that kind of content.
        return accessibilityManager.getRecommendedTimeoutMillis(0, i);
    }

    public static MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str, bundle);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Hands notification delegation to the package named by the literal.
        // clearNotificationDelegate undoes this by passing null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        // Each inset setter writes one inset type into the builder. The resulting WindowInsets
        // only carries these values once build() is called on the builder.
        builder.setSystemWindowInsets(insets);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
