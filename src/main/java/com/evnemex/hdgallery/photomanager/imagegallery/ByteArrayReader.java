/*
 * Reads the whole of a DataSpec from an upstream source into a growable byte array through a
 * CountingSource; the reading happens in close(), while reset() does nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayReader implements Sink {
    public byte[] buffer;
    public final DataSpec source;
    public final CountingSource reader;

    public ByteArrayReader(DataSpec dataSpec, UpstreamSource upstream) {
        RequestIds.nextId.getAndIncrement();
        this.source = dataSpec;
        this.reader = new CountingSource(upstream);
    }

    @Override
    public final void close() throws IOException {
        CountingSource countingSource = this.reader;
        // The write offset is taken from this count, so it is zeroed before each full read, and a
        // buffer left from an earlier call is refilled from index 0.
        countingSource.bytesRead = 0;
        int i = 0;
        try {
            countingSource.open(this.source);
            // Read everything, doubling the buffer whenever it fills up.
            do {
                int i2 = (int) countingSource.bytesRead;
                byte[] bArr = this.buffer;
                if (bArr == null) {
                    this.buffer = new byte[1024];
                } else if (i2 == bArr.length) {
                    // Doubling keeps copying cheap: once 1024 bytes fill the buffer it grows to
                    // 2048, then 4096.
                    this.buffer = Arrays.copyOf(bArr, bArr.length * 2);
                }
                byte[] bArr2 = this.buffer;
                i = countingSource.read(bArr2, i2, bArr2.length - i2);
            } while (i != -1);
        } finally {
            int i3 = Constants.sdkInt;
            try {
                // Runs even when open or read threw; an IOException from close is dropped so it
                // cannot hide the earlier error.
                countingSource.close();
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public final void reset() {
    }
}
