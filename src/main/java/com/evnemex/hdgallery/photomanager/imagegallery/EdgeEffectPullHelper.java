/*
 * Compatibility helpers for EdgeEffect that try the newer platform APIs and fall back when a call
 * throws, as on releases that lack them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectPullHelper {
    public static EdgeEffect newEdgeEffect(Context context, AttributeSet attributeSet) {
        try {
            return new EdgeEffect(context, attributeSet);
        } catch (Throwable ignored) {
            // Without the attribute set the effect is built with default styling.
            return new EdgeEffect(context);
        }
    }

    public static float getPullDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable ignored) {
            return 0.0f;
        }
    }

    public static float onPullDistanceCompat(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            edgeEffect.onPull(deltaDistance, displacement);
            // The older onPull gives no consumed distance to report, so 0 is returned.
            return 0.0f;
        }
    }
}
