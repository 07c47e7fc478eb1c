/*
 * Checks an InputImage and then runs detection on the executor held by the base class, returning a
 * Task. A closed detector fails with code 14, and an image narrower or shorter than 32 pixels
 * fails with code 3; neither case submits any work.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class ImageDetectorImpl extends BaseDetector implements ImageDetector {
    public final Feature optionalFeature;

    public ImageDetectorImpl(DefaultDetectorOptions options, Executor executor, Feature optionalFeature) {
        super(options, executor);
        this.optionalFeature = optionalFeature;
    }

    public final Task detect(InputImage image) {
        // The closed check, size check and submission all run while holding this object's lock.
        synchronized (this) {
            Preconditions.checkNotNull(image, "InputImage can not be null");
            if (this.isClosed.get()) {
                return Tasks.forException(new ScanException("This detector is already closed!", 14));
            }
            if (image.width < 32 || image.height < 32) {
                return Tasks.forException(new ScanException("InputImage width and height should be at least 32!", 3));
            }
            return Tasks.call(executor, new DetectionCallable(this, image));
        }
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        Feature feature = optionalFeature;
        // Builds a new one-element array on each call, or returns the shared empty array when no
        // feature was given.
        return feature != null ? new Feature[]{feature} : OptionalFeatures.EMPTY;
    }
}
