/*
 * Reads bytes from an array starting at a fixed offset, so index 0 here is array index offset.
 * Every read goes through ensureBytes first, which rejects any range that runs past the end of the
 * array.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ByteArraySlice extends DataReader {
    public final byte[] bytes;
    public final int offset;

    public ByteArraySlice(byte[] data, int i) {
        // Dereferences data, so a null array fails here with NullPointerException.
        data.getClass();
        if (i >= 0) {
            this.bytes = data;
            this.offset = i;
            return;
        }
        throw new IllegalArgumentException("Must be zero or greater");
    }

    @Override
    public final byte getByteAt(int i) {
        ensureBytes(i, 1);
        return this.bytes[this.offset + i];
    }

    @Override
    public final byte[] getByteRange(int index, int count) {
        ensureBytes(index, count);
        byte[] result = new byte[count];
        System.arraycopy(this.bytes, this.offset + index, result, 0, count);
        return result;
    }

    @Override
    public final long getPosition() {
        // Gives the number of bytes from offset to the end of the array; an offset beyond the
        // array makes this negative, so every range check fails.
        return this.bytes.length - this.offset;
    }

    @Override
    public final void ensureBytes(int index, int count) {
        try {
            // With 10 bytes and offset 4 there are 6 bytes available: (2,4) ends at 5 and passes,
            // while (3,4) ends at 6 and throws. The long cast keeps index+count from wrapping.
            if (count < 0 || index < 0 || (long) index + count - 1L >= getPosition()) {
                // The reported index is absolute, with the offset added back.
                throw new IndexRangeException(index + this.offset, count, this.bytes.length);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
