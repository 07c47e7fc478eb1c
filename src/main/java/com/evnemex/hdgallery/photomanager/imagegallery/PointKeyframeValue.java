package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeValue implements AdaptiveStepSelector {
    public float progress;
    public final Object value;

    /**
     * Keeps only the first step; an empty list throws.
     */
    public PointKeyframeValue(List steps) {
        progress = -1.0f;
        value = (MediaStep) steps.get(0);
    }

    public PointKeyframeValue(float CurrentTime, PointF duration) {
        progress = CurrentTime;
        value = duration;
    }

    /**
     * Returns true when f equals the last progress, and stores f either way. Progress starts at
     * -1, so the first real value reports a change.
     */
    @Override
    public boolean updateEstimate(float f) {
        boolean z = progress == f;
        progress = f;
        return z;
    }

    @Override
    public MediaStep getCurrentStep() {
        return (MediaStep) value;
    }

    @Override
    public boolean selectStep(float CurrentTime) {
        // True only when the step is not fixed; the argument is ignored.
        return !((MediaStep) value).isFixed();
    }

    @Override
    public float getLowerBound() {
        return ((MediaStep) value).getStart();
    }

    @Override
    public float getUpperBound() {
        return ((MediaStep) value).getEnd();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
