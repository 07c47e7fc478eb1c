/*
 * Holds a DataHeader, a PayloadPart and a TrackOutput, all fixed at construction, plus a count
 * that this class never updates.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DecoderBundle {
    public final DataHeader firstPart;
    public final PayloadPart secondPart;
    public final TrackOutput thirdPart;
    public int count;

    public DecoderBundle(DataHeader DataHeader, PayloadPart PayloadPart, TrackOutput TrackOutput) {
        this.firstPart = DataHeader;
        this.secondPart = PayloadPart;
        this.thirdPart = TrackOutput;
    }
}
