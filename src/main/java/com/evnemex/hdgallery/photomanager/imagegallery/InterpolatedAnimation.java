package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.animation.Interpolator;

/**
 * Base class of an animation.
 * It maintains 3 basic property which is type (A integer to classify), interpolator (To modify the progress) and duration (of the animation).
 */
public abstract class InterpolatedAnimation {

    public final int type;
    public final Interpolator interpolator;
    public final long duration;
    public       float progress;

    /**
     * Create a new animation with given parameters.
     * @param type type of animation.
     * @param interpolator interpolator of animation.
     * @param duration the duration of animation.
     */
    public InterpolatedAnimation(int type, Interpolator interpolator, long duration) {
        this.type=type;
        this.interpolator=interpolator;
        this.duration=duration;
    }

    /**
     * Get the duration of this animation.
     * @return Returns the duration of this animation.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Using the given interpolator to process progress and get the interpolated progress.
     * If the interpolator is null, progress will be returned directly.
     * @return A progress processed by interpolator, or the current progress if there's no interpolator.
     */
    public float getInterpolatedProgress() {
        if (this.interpolator !=null) {
            return this.interpolator.getInterpolation(this.progress);
        } else {
            return this.progress;
        }
    }

    /**
     * Return the type of this animation.
     * @return Returns the type of this animation.
     */
    public int getType() { return this.type; }

    /**
     * Sets the current progress of this animation.
     * @param progress the latest progress.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
