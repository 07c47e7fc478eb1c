/*
 * Forwards frame-rendered callbacks from the codec to the video renderer. The listener is
 * registered with this class's own handler, so callbacks arrive on that handler's thread.
 * handleMessage then rebuilds a 64-bit presentation time from the message and updates the
 * renderer's format, size, first-frame and output-buffer state for that time.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderHandler implements Handler.Callback {
    public final Handler handler;
    public final VideoRenderer renderer;

    public FrameRenderHandler(VideoRenderer videoRenderer, CodecAdapter codecAdapter) {
        this.renderer = videoRenderer;
        // The handler uses this object as its callback, so the messages it receives come back into
        // handleMessage.
        this.handler = EqualityUtils.createHandler(this);
        FrameRenderedRelay onFrameRenderedListener = new FrameRenderedRelay(codecAdapter, this);
        ((MediaCodec) codecAdapter.codec).setOnFrameRenderedListener(onFrameRenderedListener, this.handler);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages with any code other than 0 are reported as unhandled.
        if (message.what != 0) {
            return false;
        }
        int sdkInt = EqualityUtils.SDK_INT;
        // arg1 and arg2 carry the high and low 32 bits of the presentation time
        long lowBits = message.arg2 & 4294967295L;
        long presentationTimeUs = ((message.arg1 & 4294967295L) << 32) | lowBits;
        VideoRenderer videoRenderer = this.renderer;
        // Once the renderer has switched to another handler, late messages are ignored but still
        // reported as handled.
        if (this == videoRenderer.frameRenderHandler) {
            // A time of Long.MAX_VALUE marks the end of the output stream instead of a frame.
            if (presentationTimeUs == Long.MAX_VALUE) {
                videoRenderer.outputStreamEnded = true;
            } else {
                try {
                    videoRenderer.updateOutputFormatForTime(presentationTimeUs);
                    videoRenderer.maybeNotifyVideoSizeChanged();
                    videoRenderer.decoderCounters.getClass();
                    videoRenderer.maybeNotifyRenderedFirstFrame();
                    videoRenderer.onProcessedOutputBuffer(presentationTimeUs);
                } catch (PlaybackErrorInfo e) {
                    // The error is stored on the renderer rather than thrown from the handler
                    // thread.
                    videoRenderer.pendingPlaybackException = e;
                }
            }
        }
        return true;
    }
}
