package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * A shared logger/clock handle: get() and getInstance() return the one instance, createTag
 * builds a log tag the way WorkManager does ("WM-" and at most 20 characters of the name).
 */
public final class Clock2 {
    private static Clock2 instance;
    public final int kind;

    public Clock2(int kind) {
        this.kind = kind;
    }

    public static synchronized Clock2 get() {
        if (instance == null) {
            instance = new Clock2(0);
        }
        return instance;
    }

    public static Clock2 getInstance() {
        return get();
    }

    public static String createTag(String name) {
        return "WM-" + (name.length() > 20 ? name.substring(0, 20) : name);
    }
}
