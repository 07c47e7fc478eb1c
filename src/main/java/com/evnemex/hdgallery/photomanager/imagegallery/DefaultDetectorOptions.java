/*
 * Builds one shared options instance, once in a static block, with its confidence threshold fixed
 * at 0.5. Other code reuses that instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.internal.Preconditions;

public final class DefaultDetectorOptions extends DetectorOptions2 {
    public static final DefaultDetectorOptions DEFAULT_OPTIONS;

    static {
        DetectorOptionsBuilder builder = new DetectorOptionsBuilder();
        builder.confidenceThreshold = -1.0f;
        // Checks that 0.5 lies within [0.0, 1.0] before it replaces the -1.0 set just above.
        Preconditions.checkArgument(Float.compare(0.5f, 0.0f) >= 0 && Float.compare(0.5f, 1.0f) <= 0, "Confidence Threshold should be in range [0.0f, 1.0f].");
        builder.confidenceThreshold = 0.5f;
        DEFAULT_OPTIONS = new DefaultDetectorOptions(builder);
    }

    public DefaultDetectorOptions(DetectorOptionsBuilder detectorOptionsBuilder) {
        super(detectorOptionsBuilder);
    }
}
