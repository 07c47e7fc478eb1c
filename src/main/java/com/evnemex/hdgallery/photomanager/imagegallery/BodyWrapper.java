/*
 * Presents either a fixed ByteString or another RequestBody as a RequestBody with a given media
 * type, switching on kind in each method. Each constructor fixes kind, so the casts in
 * contentLength and writeTo always match the stored source.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class BodyWrapper extends RequestBody {
  public final MediaType mediaType;

  public final Object source;

  /** 0 wraps a ByteString, any other value wraps another RequestBody. */
  public final int kind;

  /**
   * With kind 1, length and writing are delegated to rb, but contentType reports mt rather than
   * rb's own content type.
   */
  public BodyWrapper(RequestBody rb, MediaType mt) {
    this.kind = 1;
    this.source = rb;
    this.mediaType = mt;
  }

  @Override
  public final MediaType contentType() {
    switch (this.kind) {
      case 0:
        return this.mediaType;
      default:
        return this.mediaType;
    }
  }

  @Override
  public final long contentLength() {
    switch (this.kind) {
      case 0:
        return ((ByteString) this.source).size();
      default:
        return ((RequestBody) this.source).contentLength();
    }
  }

  @Override
  public final void writeTo(BufferedSink bufferedSink) {
    switch (this.kind) {
      case 0:
        bufferedSink.write((ByteString) this.source);
        return;
      default:
        ((RequestBody) this.source).writeTo(bufferedSink);
        return;
    }
  }

  public BodyWrapper(MediaType mt, ByteString content) {
    this.kind = 0;
    this.mediaType = mt;
    this.source = content;
  }
}
