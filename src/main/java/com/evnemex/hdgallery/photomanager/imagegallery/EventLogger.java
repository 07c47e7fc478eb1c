/*
 * Sends named analytics events, either with no parameters or with one string parameter under the
 * key "value". Each public method first turns its first argument into an analytics instance
 * through analytics(). A Context gets its own instance, and any other argument falls back to the
 * static GalleryApp.analytics. When no instance results, the event is dropped without an error.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events. The first argument is the FirebaseAnalytics instance or any Context.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Object target, String name) {
        FirebaseAnalytics analytics = analytics(target);
        if (analytics != null) {
            analytics.logEvent(name, new Bundle());
        }
    }

    public static void logEvent(Object target, String name, String value) {
        FirebaseAnalytics analytics = analytics(target);
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            analytics.logEvent(name, bundle);
        }
    }

    public static void log(Object target, String name, String value) {
        logEvent(target, name, value);
    }

    private static FirebaseAnalytics analytics(Object target) {
        if (target instanceof FirebaseAnalytics) {
            return (FirebaseAnalytics) target;
        }
        if (target instanceof Context) {
            return FirebaseAnalytics.getInstance((Context) target);
        }
        // Reached for null or any other argument type. The callers check this result for null, so
        // an unset shared instance skips the event rather than throwing.
        return GalleryApp.analytics;
    }
}
