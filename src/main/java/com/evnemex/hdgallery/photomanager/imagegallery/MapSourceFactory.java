package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

/**
 * Context for the in-app update component; kind 1 is the update manager.
 */
public final class MapSourceFactory {
    public final Context context;
    public final int kind;

    public MapSourceFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
