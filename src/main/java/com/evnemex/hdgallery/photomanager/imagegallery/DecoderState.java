/*
 * Carries decoding state on top of ValueHolder2, built with a TrackOutput and 5: an input scratch
 * buffer of CoroutineAdapterUtil.defaultSize bytes, a 4-byte output buffer, and size, index and
 * flag fields.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DecoderState extends ValueHolder2 {
    public final ByteScratch inputBuffer;
    public final ByteScratch outputBuffer;
    public int bufferSize;
    public int index;
    public boolean finished;
    public boolean pending;

    public DecoderState(TrackOutput trackOutput) {
        super(trackOutput, 5);
        inputBuffer = new ByteScratch(CoroutineAdapterUtil.defaultSize);
        outputBuffer = new ByteScratch(4);
    }
}
