/*
 * Static pass-throughs to the ViewConfiguration fling-velocity queries that take an input device
 * id, an axis and a source, returning the scaled maximum or minimum velocity.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.ViewConfiguration;

public abstract class FlingVelocityCompat {
    public static int getScaledMaxFlingVelocity(ViewConfiguration vc, int inputDeviceId, int axis, int source) {
        return vc.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int getScaledMinFlingVelocity(ViewConfiguration vc, int inputDeviceId, int axis, int source) {
        return vc.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }
}
