package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Passes bytes to the delegate and requires exactly expectedLength of them in total; -1 turns the
 * count check off.
 */
public final class FixedLengthSink implements DataSink {
    /** The exchange that produced this. */
    public final Exchange exchange;

    /** The delegate to which bytes will be written. */
    public final DataSink delegate;

    /** The byte count expected in this sink, or -1 for undefined and flexible length. */
    public final long expectedLength;

    /** The total number of bytes received so far. */
    public long bytesReceived;

    /** True if this sink is closed and cannot accept input data. */
    public boolean closed;

    /** True once the exchange has been told that this sink is done. */
    public boolean completed;

    public FixedLengthSink(Exchange exchange, DataSink delegate, long expectedLength) {
    NullChecks.checkNotNullParameter(delegate, "delegate");
    this.exchange = exchange;
    this.delegate = delegate;
    this.expectedLength = expectedLength;
  }

  @Override
  public final Timeout timeout() {
    return delegate.timeout();
  }

  public final void closeDelegate() throws IOException {
      delegate.close();
  }
  
  /**
   * Reports completion to the exchange at most once; later calls return thrown unchanged.
   */
  public final IOException handleFailure(IOException thrown) {
    if (completed) return thrown;
    completed = true;
    return exchange.bodyComplete(false, true, thrown);
  }

  public final void flushDelegate() throws IOException {
      delegate.flush();
  }

  @Override
  public final void write(Buffer source, long byteCount) throws IOException {
    NullChecks.checkNotNullParameter(source, "source");
    if (closed) throw new IllegalStateException("closed");

    // Checked before writing, so an overlong write sends nothing to the delegate. With 10
    // expected, 8 received and byteCount 3, the total is 11 and the write throws.
    if (expectedLength != -1L && bytesReceived + byteCount > expectedLength) {
      throw new ProtocolException("expected "
          + expectedLength + " bytes but received " + (bytesReceived + byteCount));
    }

    try {
      delegate.write(source, byteCount);
      // Counted only after the delegate accepts the bytes.
      bytesReceived += byteCount;
    } catch (IOException e) {
      throw handleFailure(e);
    }
  }

  @Override
  public final void flush() throws IOException {
    try {
      flushDelegate();
    } catch (IOException e) {
      throw handleFailure(e);
    }
  }

  @Override
  public final void close() throws IOException {
    if (closed) return;
    // Set before the length check, so a short body still leaves the sink closed and a second close
    // returns silently.
    closed = true;

    if (expectedLength != -1L && bytesReceived != expectedLength) {
      throw new ProtocolException("unexpected end of stream");
    }

    try {
      closeDelegate();
      // Marks the exchange complete with no exception.
      handleFailure(null);
    } catch (IOException e) {
      throw handleFailure(e);
    }
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName() + "(" + delegate + ")";
  }
}
