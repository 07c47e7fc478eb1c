package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.animation.Interpolator;

/**
 * Kind 1 eases in and out, kind 2 decelerates (fast start, soft landing).
 */
public final class AnimInterpolator implements Interpolator {
    public final int kind;

    public AnimInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        if (kind == 1) {
            return (float) (Math.cos((t + 1.0f) * Math.PI) / 2.0f) + 0.5f;
        }
        float inv = 1.0f - t;
        return 1.0f - inv * inv * inv;
    }
}
