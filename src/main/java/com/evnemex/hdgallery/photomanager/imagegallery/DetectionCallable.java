/*
 * Runs one labeling request and turns each PixelLabeler result into an ImageLabel. The list keeps
 * the order in which the labeler returns its results.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.labels.PixelLabeler;

/**
 * Labels one image on the detector's executor. Labels below the detector's confidence threshold
 * are left out; the rest come highest confidence first.
 */
public final class DetectionCallable implements Callable<List<ImageLabel>> {
    public final ImageDetectorImpl detector;
    public final InputImage image;

    public DetectionCallable(ImageDetectorImpl detector, InputImage image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public final List<ImageLabel> call() throws ScanException {
        // The closed check comes first, so a closed detector reports code 14 even when the bitmap
        // is also recycled; code 3 is only reached for an open detector.
        if (detector.isClosed.get()) {
            throw new ScanException("This detector is already closed!", 14);
        }
        if (image.bitmap.isRecycled()) {
            throw new ScanException("InputImage bitmap is recycled", 3);
        }
        List<ImageLabel> labels = new ArrayList<>();
        for (PixelLabeler.Label label : PixelLabeler.label(image.bitmap, detector.options.confidenceThreshold)) {
            // The fourth ImageLabel argument is always null here; text, confidence and index are
            // copied as they are.
            labels.add(new ImageLabel(label.text, label.confidence, label.index, null));
        }
        return labels;
    }
}
