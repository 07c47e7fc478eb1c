/*
 * Downloads an image from a URL into memory and decodes it to a Bitmap, refusing anything over
 * 1048576 bytes. The size is checked twice: against the declared Content-Length before reading,
 * and against the bytes actually read. A wrapping stream caps that read just past the limit.
 * Oversized or undecodable images end in IOException, and close cancels the pending future.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;
import java.util.concurrent.Future;

public final class RemoteBitmapFetcher implements Closeable {
    public volatile Future pendingFuture;
    public Task pendingTask;
    public final URL url;

    public RemoteBitmapFetcher(URL url) {
        this.url = url;
    }

    public final Bitmap fetchBitmap() throws IOException {
        byte[] readAllBytes;
        if (Log.isLoggable("FirebaseMessaging", 4)) {
            Objects.toString(this.url);
        }
        URLConnection openConnection = this.url.openConnection();
        // A missing Content-Length reports -1 and passes this check, so for such responses the
        // later check on the bytes read is what bounds the download.
        if (openConnection.getContentLength() > 1048576) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        }
        try (InputStream inputStream = openConnection.getInputStream()) {
            // Reading stops at 1048577 bytes, one past the limit, so an oversized body is still
            // caught afterwards. For example, a 5 MB body with no declared length reads 1048577
            // bytes and then fails the size check.
            readAllBytes = StreamUtils.readAllBytes(new ByteStreamSource(limitStream(inputStream, 1048577)));
        }
        if (Log.isLoggable("FirebaseMessaging", 2)) {
            int length = readAllBytes.length;
            Objects.toString(this.url);
        }
        if (readAllBytes.length > 1048576) {
            throw new IOException("Image exceeds max size of 1048576");
        }
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(readAllBytes, 0, readAllBytes.length);
        // decodeByteArray returns null for bytes it cannot decode.
        if (decodeByteArray == null) {
            throw new IOException("Failed to decode image: " + this.url);
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Objects.toString(this.url);
        }
        return decodeByteArray;
    }

    private static InputStream limitStream(InputStream in, final long max) {
        return new FilterInputStream(in) {
            private long left = max;

            @Override
            public int read() throws IOException {
                if (left <= 0) {
                    return -1;
                }
                int b = super.read();
                if (b != -1) {
                    left--;
                }
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (left <= 0) {
                    return -1;
                }
                // Never asks for more than the remaining budget. The int cast holds because the
                // minimum is at most len.
                int n = super.read(b, off, (int) Math.min(len, left));
                if (n > 0) {
                    left -= n;
                }
                return n;
            }
        };
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // pendingFuture must be set before close is called, and cancel(true) interrupts the task
        // if it is running.
        this.pendingFuture.cancel(true);
    }
}
