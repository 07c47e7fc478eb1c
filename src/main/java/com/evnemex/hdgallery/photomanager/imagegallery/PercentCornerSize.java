/*
 * Corner size that scales with the bounds it is asked about; two instances are equal exactly when
 * their fractions compare equal.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Corner size given as a fraction of the shorter side of the bounds.
 */
public final class PercentCornerSize implements CornerSizeProvider {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // Example: bounds of 200 by 100 with percent 0.5 give min(200, 100) * 0.5 = 50.
        return Math.min(bounds.width(), bounds.height()) * this.percent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof com.evnemex.hdgallery.photomanager
                .imagegallery.PercentCornerSize) {
            com.evnemex.hdgallery.photomanager
                    .imagegallery.PercentCornerSize that =
                    (com.evnemex.hdgallery.photomanager
                            .imagegallery.PercentCornerSize) o;
            // Primitive float comparison, so NaN never equals NaN here, while 0.0 and -0.0 compare
            // equal.
            return percent == that.percent;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the boxed Float held in a one-element array.
        return Arrays.hashCode(new Object[]{percent});
    }
}
