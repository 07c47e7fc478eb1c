/*
 * Mutable holder for the threshold that the DetectorOptions2 constructor copies.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DetectorOptionsBuilder {
    public float confidenceThreshold;
}
