/*
 * Base for detector options. It copies the builder's confidence threshold into a final field and
 * compares instances by value, so two options are equal only when they have the same runtime class
 * and the same threshold.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.internal.Objects;

public abstract class DetectorOptions2 {
    public final float confidenceThreshold;

    public DetectorOptions2(DetectorOptionsBuilder builder) {
        this.confidenceThreshold = builder.confidenceThreshold;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetectorOptions2)) {
            return false;
        }
        DetectorOptions2 other = (DetectorOptions2) obj;
        // Float.compare, unlike ==, counts two NaN thresholds as equal and 0.0f and -0.0f as
        // different, which matches the Float hash used below.
        return getClass().equals(other.getClass()) && Float.compare(this.confidenceThreshold, other.confidenceThreshold) == 0 && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getClass(), Float.valueOf(this.confidenceThreshold), null);
    }
}
