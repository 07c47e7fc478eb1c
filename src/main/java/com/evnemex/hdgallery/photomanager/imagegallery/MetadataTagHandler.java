/*
 * Extends TagReader so that three tag ids are read as embedded blocks rather than ordinary values.
 * Each handled tag copies a byte range from the reader, using i and i4 as the range. It then
 * passes those bytes to the XMP, Photoshop or ICC parser, which writes its results into the shared
 * MediaExtras. Handled tags return true, and every other tag id falls through to
 * TagReader.readTag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;

public final class MetadataTagHandler extends TagReader {
    public MetadataTagHandler(MediaExtras metadata, BaseComponent parser) {
        super(metadata, parser);
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.TagReader
    public final boolean readTag(int i, HashSet hashSet, int i2, DataReader randomAccessReader, int i3, int i4) throws UnsupportedEncodingException {
        // The cast relies on the superclass having been given a MediaExtras; each parser below
        // fills this same object.
        MediaExtras meta = (MediaExtras) this.metadata;
        if (i3 != 700) {
            if (i3 == 34377) {
                byte[] bytes = randomAccessReader.getByteRange(i, i4);

                // The copied bytes form a standalone array, so reading starts at position 0
                // instead of at offset i.
                ByteReader reader = new ByteReader(bytes, 0);
                MetadataParser.readPhotoshopData(reader, i4, meta);
                return true;
            } else if (i3 != 34675) {
                // Unhandled tag ids keep the superclass's default reading and return value.
                return super.readTag(i, hashSet, i2, randomAccessReader, i3, i4);
            } else {
                byte[] bytes = randomAccessReader.getByteRange(i, i4);

                ByteArraySlice miniSequenceReader = new ByteArraySlice(bytes, 0);
                MetadataParser.readIccProfile(miniSequenceReader, meta);
                return true;
            }
        } else {
            Object instance = XmpParser.INSTANCE;
            byte[] bytes = randomAccessReader.getByteRange(i, i4);
            XmpParser.parse(bytes, 0, bytes.length, meta);
            return true;
        }
    }
}
