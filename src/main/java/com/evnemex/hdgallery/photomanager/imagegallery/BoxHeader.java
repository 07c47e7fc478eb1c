/*
 * Holds an id and a size read from the front of a data source.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class BoxHeader {

    public final int id;
    public final long size;

    public BoxHeader(int i, long j) {
        this.id = i;
        this.size = j;
    }

    // Peeks an 8-byte header: an int id followed by the size
    public static BoxHeader peek(DataSpec dataSpec, ByteScratch scratch) throws IOException {
        dataSpec.peekFully(scratch.data, 0, 8, false);
        // Rewinds scratch so the reads start at the peeked bytes.
        scratch.setPosition(0);
        int id = scratch.readInt();
        // Read unsigned into a long, so 4294967295 stays positive.
        long size = scratch.readUnsignedInt();
        return new BoxHeader(id, size);
    }
}
