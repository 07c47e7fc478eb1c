/*
 * Presents count bytes of a shared array, starting at start, as a BytesValue. Bounds are checked
 * once in the constructor and again in byteAt, while internalByteAt and copyInto index without
 * checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SubByteString extends BytesValue {
    public final int offset;
    public final int length;

    public SubByteString(byte[] data, int start, int count) {
        super(data);
        BytesValue.checkRange(start, start + count, data.length);
        this.offset = start;
        this.length = count;
    }

    @Override
    public final byte byteAt(int i) {
        int len = this.length;
        // negative when i < 0 or i >= len
        if (((len - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(MediaTypes.prefixed(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(MessageFormats.formatPair(i, len, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + i];
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final void copyInto(int count, byte[] target) {
        // Copies the first count bytes of this view into target, starting at target index 0.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
