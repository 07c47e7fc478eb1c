/*
 * Runs a BaseDecoder on its own thread named "ExoPlayer:SimpleDecoder", calling decodeNext until
 * it returns false.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SimpleDecoderThread extends Thread {
    public final BaseDecoder simpleDecoder;

    public SimpleDecoderThread(BaseDecoder baseDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.simpleDecoder = baseDecoder;
    }

    @Override
    public final void run() {
        BaseDecoder decoder = this.simpleDecoder;
        try {
            // Keeps decoding until the decoder reports that it is done.
            while (decoder.decodeNext()) {
            }
        } catch (InterruptedException e) {
            // An interruption is rethrown unchecked and ends the thread.
            throw new IllegalStateException(e);
        }
    }
}
