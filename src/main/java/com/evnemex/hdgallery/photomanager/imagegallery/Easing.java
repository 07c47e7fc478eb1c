package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Cubic ease-in-out from 0 to delta over duration: slow start, fast middle, slow end. At half the
 * duration the value is delta / 2.
 */
public final class Easing {

    public static float interpolate(float time, float delta, float duration) {
        float t = time / (duration / 2.0F);
        if (t < 1.0F) {
            return delta / 2.0F * t * t * t;
        }
        t -= 2.0F;
        return delta / 2.0F * (t * t * t + 2.0F);
    }

    public static float ease(float time, float delta, float duration) {
        return interpolate(time, delta, duration);
    }
}
