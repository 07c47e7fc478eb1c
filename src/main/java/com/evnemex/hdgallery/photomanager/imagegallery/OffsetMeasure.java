/*
 * Adds a fixed offset to another Measurable's result and clamps the sum at zero. The constructor
 * unwraps nested OffsetMeasure instances, so the stored inner measurable is never an OffsetMeasure
 * itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetMeasure implements Measurable {
    public final Measurable inner;
    public final float offset;

    /**
     * new OffsetMeasure(2, new OffsetMeasure(3, m)) stores m as inner with an offset of 5.
     */
    public OffsetMeasure(float f, Measurable measurable) {
        // Flatten nested offsets into a single one
        while (measurable instanceof OffsetMeasure) {
            OffsetMeasure offsetMeasure = (OffsetMeasure) measurable;
            measurable = offsetMeasure.inner;
            f += offsetMeasure.offset;
        }
        this.inner = measurable;
        this.offset = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // With an inner result of 4 and an offset of -6, the result is 0 rather than -2.
        return Math.max(0.0f, this.inner.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetMeasure)) {
            return false;
        }
        OffsetMeasure other = (OffsetMeasure) obj;
        // Offsets are compared with !=, so an offset of NaN never equals another.
        if (!this.inner.equals(other.inner) || this.offset != other.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
