/*
 * Buffers writes in memory before passing them to a DataSink. Every write method rejects use after
 * close, appends to the shared buffer, then calls emitCompleteSegments, which hands the sink only
 * the bytes Buffer.completeSegmentByteCount reports and keeps the rest buffered. flush and close
 * push out whatever remains; close also closes the sink and marks this wrapper closed, after which
 * every write, flush and emitCompleteSegments call throws IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedSinkWrapper implements BufferedSink {
   public final DataSink sink;
   public final Buffer buffer;
   /**
    * Set only by close; once true it stays true, and isOpen reports its negation.
    */
   public boolean closed;

   public BufferedSinkWrapper(DataSink sink) {
      NullChecks.checkNotNull(sink, "sink");
      this.sink = sink;
      this.buffer = new Buffer();
   }

   @Override
   public final Buffer getBuffer() {
      return this.buffer;
   }

   @Override
   public final Timeout getTimeout() {
      return this.sink.getTimeout();
   }

   @Override
   public final void write(Buffer source, long byteCount) {
      NullChecks.checkNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.write(source, byteCount);
         this.emitCompleteSegments();
      }
   }

   @Override
   public final BufferedSink write(byte[] source) {
      NullChecks.checkNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.write(source, 0, source.length);
         return this.emitCompleteSegments();
      }
   }

   public final BufferedSink writeInt(int i) {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.writeInt(i);
         return this.emitCompleteSegments();
      }
   }

   public final BufferedSink writeShort(int i) {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.writeShort(i);
         return this.emitCompleteSegments();
      }
   }

   @Override
   public final void flush() throws IOException {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         // Writes the whole buffer, not only complete segments, so no bytes stay behind when the
         // sink is flushed; an empty buffer skips the write but the sink is still flushed.
         long size = this.buffer.size;
         if (size > 0L) {
            this.sink.write(this.buffer, size);
         }

         this.sink.flush();
      }
   }

   @Override
   public final boolean isOpen() {
      return !this.closed;
   }

   @Override
   public final int write(ByteBuffer source) {
      NullChecks.checkNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         // The count is captured from the buffer before emitting, so it reflects what this call
         // took from source rather than what reached the sink.
         int written = this.buffer.write(source);
         this.emitCompleteSegments();
         return written;
      }
   }

   @Override
   public final BufferedSink write(ByteString byteString) {
      NullChecks.checkNotNull(byteString, "byteString");
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.write(byteString);
         return this.emitCompleteSegments();
      }
   }

   /**
    * Arguments arrive as offset, byteCount, then the array, and are reordered into
    * buffer.write(source, offset, byteCount).
    */
   @Override
   public final BufferedSink write(int offset, int byteCount, byte[] source) {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.write(source, offset, byteCount);
         return this.emitCompleteSegments();
      }
   }

   @Override
   public final BufferedSink writeUtf8(String string) {
      NullChecks.checkNotNull(string, "string");
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.writeUtf8(string);
         return this.emitCompleteSegments();
      }
   }

   @Override
   public final BufferedSink writeLong(long v) {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         this.buffer.writeLong(v);
         return this.emitCompleteSegments();
      }
   }

   public final BufferedSink emitCompleteSegments() {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         // Only complete segments go to the sink here; a partial tail waits for a later write,
         // flush or close, so small writes are batched.
         long byteCount = this.buffer.completeSegmentByteCount();
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      }
   }

   @Override
   public final void close() {
      // A second close returns at once without touching the sink.
      if (!this.closed) {
         Throwable thrown = null;
         // Write out what is still buffered, then close the sink even if that failed.
         try {
            long size = this.buffer.size;
            if (size > 0L) {
               this.sink.write(this.buffer, size);
            }
         } catch (Throwable e) {
            thrown = e;
         }

         try {
            this.sink.close();
         } catch (Throwable e) {
            if (thrown == null) {
               thrown = e;
            }
         }

         // closed is set even when writing or closing failed, so a repeated close does nothing.
         this.closed = true;
         if (thrown != null) {
            // The first failure wins, so a write error is rethrown in preference to a later close
            // error; sneakyThrow returns RuntimeException only so this line can be a throw
            // statement.
            throw sneakyThrow(thrown);
         }
      }
   }

   @Override
   public final String toString() {
      return "buffer(" + this.sink + ')';
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
