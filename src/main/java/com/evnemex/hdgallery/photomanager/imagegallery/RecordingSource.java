/*
 * Source wrapper that passes reads to its delegate and, when one fails with an IOException, stores
 * it on the owning CatchingResponseBody.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class RecordingSource extends DelegatingSource {
    public final CatchingResponseBody owner;

    public RecordingSource(CatchingResponseBody body, ByteSource delegate) {
        super(delegate);
        this.owner = body;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // The delegate can throw IOException without declaring it; remember it before rethrowing.
            if (e instanceof IOException) {
                this.owner.thrownException = (IOException) e;
            }
            // The original exception is rethrown unchanged, whether or not it was recorded.
            throw e;
        }
    }
}
