/*
 * Static wrapper applying a pull to an EdgeEffect through onPull, which reports no consumed
 * distance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.EdgeEffect;

public abstract class EdgeEffectPuller {
    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
