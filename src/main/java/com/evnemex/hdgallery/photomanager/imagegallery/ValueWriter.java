/*
 * Writes named values of five kinds; each add returns a writer, so calls can chain, and any of
 * them may throw IOException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter add(FieldName ff, Object obj) throws IOException;

    ValueWriter add(FieldName ff, boolean z) throws IOException;

    ValueWriter add(FieldName ff, double j) throws IOException;

    ValueWriter add(FieldName ff, long j) throws IOException;

    ValueWriter add(FieldName ff, int i) throws IOException;
}
