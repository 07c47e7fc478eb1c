/*
 * Abstract body whose subclasses supply the content type, length and a BodySource. readString
 * reads the whole source as text and closes it whether or not reading fails. close also closes the
 * source. Both methods call source() anew.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class SourceBody implements Closeable {

    public BodyReader resource;

    public abstract MediaTypeInfo contentType();

    public abstract long contentLength();

    public abstract BodySource source();

    /**
     * Reads the whole body as a string, using the content type's charset or the default one.
     */
    public final String readString() {
        BodySource source = source();
        String string;
        try {
            MediaTypeInfo contentType = contentType();
            // Falls back to DefaultCharsets.DEFAULT when there is no content type or when it
            // yields null; the chosen charset and the source then go to IoUtils.detectCharset.
            Charset charset = contentType != null ? contentType.charsetOr(DefaultCharsets.DEFAULT) : null;
            if (charset == null) {
                charset = DefaultCharsets.DEFAULT;
            }
            string = source.readString(IoUtils.detectCharset(source, charset));
        } catch (Throwable e) {
            CloseUtils.closeFinally(source, e);
            throw e;
        }
        CloseUtils.closeFinally(source, null);
        return string;
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(source());
    }
}
