/*
 * Buffers outgoing bytes and sends them to the stream's sink in chunks capped by the free part of
 * the stream's write window (windowSize minus written). write sends whenever 16384 or more bytes
 * are buffered, and flush drains the buffer. close drains it with the end-of-stream flag set, then
 * marks the sink closed, flushes and releases the stream. Window accounting and the closed flag
 * are read and changed while holding the stream's monitor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ThrottledSink implements DataSink {
  public final Buffer buffer;
  public boolean closed;
  public final boolean streamed;
  public final SinkStream stream;

  public ThrottledSink(SinkStream stream, boolean streamed) {
    this.stream = stream;
    this.streamed = streamed;
    this.buffer = new Buffer();
  }

  @Override
  public final Timeout timeout() {
    return this.stream.timeout;
  }

  public final void emit(boolean outFinishedOnLastFrame) {
    long toWrite;
    boolean finishStream;
    SinkStream sinkStream = this.stream;
    synchronized(sinkStream) {
      sinkStream.timeout.enter();

      try {
        // Wait until the write window has room, unless the stream is done.
        while(sinkStream.written >= sinkStream.windowSize && !this.streamed && !this.closed) {
          synchronized(sinkStream) {
            // A nonzero pendingCount ends the wait at once.
            if (sinkStream.pendingCount != 0) {
              break;
            }
          }

          sinkStream.awaitWindow();
        }
      } finally {
        sinkStream.timeout.exit();
      }

      sinkStream.checkWritable();
      // Example: windowSize 65535, written 60000 and 10000 bytes buffered give toWrite 5535 and
      // written 65535, leaving 4465 bytes for a later emit.
      toWrite = Math.min(sinkStream.windowSize - sinkStream.written, this.buffer.size);
      sinkStream.written += toWrite;
      // The finish flag is set only when this chunk empties the buffer.
      finishStream = outFinishedOnLastFrame && toWrite == this.buffer.size;
    }

    this.stream.timeout.enter();

    // Sending happens outside the monitor, under the stream's timeout.
    try {
      SinkStream current = this.stream;
      current.sink.sendData(current.streamId, finishStream, this.buffer, toWrite);
    } finally {
      this.stream.timeout.exit();
    }

  }

  @Override
  public final void write(Buffer source, long byteCount){
    NullChecks.checkNotNull(source, "source");
    byte[] tmp = Util.bytes;

    this.buffer.write(source, byteCount);

    // Emit frames while at least 16 KiB is buffered.
    while (this.buffer.size >= 16384L) {
      this.emit(false);
    }
  }

  @Override
  public final void close() {
    int pendingIsZero;
    SinkStream sinkStream = this.stream;
    byte[] emptyBytes = Util.bytes;
    synchronized(sinkStream) {
      if (this.closed) {
        return;
      }

      synchronized(sinkStream) {
        pendingIsZero = sinkStream.pendingCount == 0 ? 1 : 0;
      }
    }

    if (!this.stream.settings.noBody) {
      if (this.buffer.size > 0L) {
        while (this.buffer.size > 0L) {
          this.emit(true);
        }
      } else if (pendingIsZero != 0) {
        this.stream.sink.sendData(this.stream.streamId, true, null, 0L);
      }
    }

    synchronized(this.stream) {
      this.closed = true;
    }

    this.stream.sink.flush();
    this.stream.release();
  }

  @Override
  public final void flush() {
    SinkStream sinkStream = this.stream;
    byte[] emptyBytes = Util.bytes;
    synchronized(sinkStream) {
      sinkStream.checkWritable();
    }

    while (this.buffer.size > 0L) {
      this.emit(false);
      this.stream.sink.flush();
    }
  }
}
