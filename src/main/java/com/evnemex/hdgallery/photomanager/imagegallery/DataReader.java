package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * read* methods read sequentially, get* methods read at absolute offsets and call ensureBytes with
 * offset and length first. bigEndian selects byte order for both and defaults to true.
 */
public abstract class DataReader {
    public boolean bigEndian = true;


    public abstract byte[] getByteRange(int offset, int length);

    public abstract byte readByte() throws IOException;

    public abstract byte getByteAt(int offset);

    public abstract byte[] getBytes(int length) throws IOException;

    public abstract long getPosition();

    public abstract void seek(long offset) throws IOException;

    public abstract void ensureBytes(int offset, int length);

    /**
     * Reads at most maxLength bytes and stops at a zero byte, which is consumed but not returned.
     * Example: maxLength 5 over 'a','b',0 returns 2 bytes and advances 3. With no zero byte, all
     * maxLength bytes are returned.
     */
    public byte[] readNullTerminatedBytes(int maxLength) throws IOException {
        byte[] buffer = new byte[maxLength];
        int length = 0;
        for (int i = 0; i < maxLength; i += 1) {
            buffer[i] = readByte();
            if (buffer[i] == 0) {
                break;
            }
            length = i + 1;
        }
        // A full-length result returns the buffer itself, skipping the copy.
        if (length == maxLength) {
            return buffer;
        }
        byte[] buffer2 = new byte[length];
        if (length > 0) {
            System.arraycopy(buffer, 0, buffer2, 0, length);
        }
        return buffer2;
    }

    /**
     * length caps the bytes read; the text ends at the first zero byte.
     */
    public String readString(int length, Charset charset) throws IOException {
        byte[] bytes = readNullTerminatedBytes(length);
        if (charset != null) {
            try {
                return new String(bytes, charset.name());
            } catch (UnsupportedEncodingException e) {
                // fall back to the platform default charset
            }
        }
        // Also reached when charset is null.
        return new String(bytes);
    }

    public short readShort() throws IOException {
        short short_;
        if (bigEndian) {
            // readByte sign-extends, so each byte is masked after shifting; without it a byte such
            // as 0x80 would set the high bits. Example: 0x12,0x34 give 0x1234 big-endian, 0x3412
            // little-endian.
            short_ = (short) (((short) readByte()) << 8 & ((short) 0xFF00));
            short_ |= (short) (((short) readByte()) & ((short) 0x00FF));
        } else {
            short_ = (short) (((short) readByte()) & ((short) 0x00FF));
            short_ |= (short) (((short) readByte()) << 8 & ((short) 0xFF00));
        }
        return short_;
    }

    public int readInt() throws IOException {
        int int_;
        if (bigEndian) {
            // Same masking as readShort; the top byte may make the result negative.
            int_ = readByte() << 24 & 0xFF000000;
            int_ |= readByte() << 16 & 0x00FF0000;
            int_ |= (readByte() << 8) & 0x0000FF00;
            int_ |= readByte() & 0x000000FF;
        } else {
            int_ = readByte() & 0x000000FF;
            int_ |= (readByte() << 8) & 0x0000FF00;
            int_ |= readByte() << 16 & 0x00FF0000;
            int_ |= readByte() << 24 & 0xFF000000;
        }
        return int_;
    }


    /**
     * Reinterprets the 4 bytes at index as an IEEE 754 float in the current byte order.
     */
    public float getFloat(int index) {
        int bits = getInt(index);
        return java.lang.Float.intBitsToFloat(bits);
    }

    public short getShort(int index) {
        ensureBytes(index, 2);
        short short_;
        if (bigEndian) {
            short_ = (short) (((short) getByteAt(index)) << 8 & ((short) 0xFF00));
            short_ = (short) (short_ | (((short) getByteAt(index + 1)) & ((short) 0x00FF)));
        } else {
            short_ = (short) (((short) getByteAt(index + 1)) << 8 & ((short) 0xFF00));
            short_ |= (short) (((short) getByteAt(index)) & ((short) 0x00FF));
        }
        return short_;
    }

    /**
     * Always in 0..16777215, never sign-extended. Example: big-endian 0x01,0x02,0x03 give 66051.
     */
    public int getInt24(int offset) {
        ensureBytes(offset, 3);
        int int_;
        if (bigEndian) {
            int_ = getByteAt(offset) << 16 & 0x00FF0000;
            int_ |= (getByteAt(offset + 1) << 8) & 0x0000FF00;
            int_ |= getByteAt(offset + 2) & 0x000000FF;
        } else {
            int_ = getByteAt(offset + 2) << 16 & 0x00FF0000;
            int_ |= (getByteAt(offset + 1) << 8) & 0x0000FF00;
            int_ |= getByteAt(offset) & 0x000000FF;
        }
        return int_;
    }

    public int getInt(int offset) {
        ensureBytes(offset, 4);
        int int_;
        if (bigEndian) {
            int_ = getByteAt(offset) << 24 & 0xFF000000;
            int_ |= getByteAt(offset + 1) << 16 & 0x00FF0000;
            int_ |= (getByteAt(offset + 2) << 8) & 0x0000FF00;
            int_ |= getByteAt(offset + 3) & 0x000000FF;
        } else {
            int_ = getByteAt(offset + 3) << 24 & 0xFF000000;
            int_ |= getByteAt(offset + 2) << 16 & 0x00FF0000;
            int_ |= (getByteAt(offset + 1) << 8) & 0x0000FF00;
            int_ |= getByteAt(offset) & 0x000000FF;
        }
        return int_;
    }

    public long readLong() throws IOException {
        long long_;
        if (bigEndian) {
            long_ = ((long) readByte()) << 56 & 0xFF00000000000000L;
            long_ |= (((long) readByte()) << 48) & 0x00FF000000000000L;
            long_ |= (((long) readByte()) << 40) & 0x0000FF0000000000L;
            long_ |= (((long) readByte()) << 32) & 0x000000FF00000000L;
            long_ |= (((long) readByte()) << 24) & 0x00000000FF000000L;
            long_ |= (((long) readByte()) << 16) & 0x0000000000FF0000L;
            long_ |= (((long) readByte()) << 8) & 0x000000000000FF00L;
            long_ |= ((long) readByte()) & 0x00000000000000FFL;
        } else {
            long_ = (((long) readByte()) & 0x00000000000000FFL);
            long_ |= (((long) readByte()) << 8) & 0x000000000000FF00L;
            long_ |= (((long) readByte()) << 16) & 0x0000000000FF0000L;
            long_ |= (((long) readByte()) << 24) & 0x00000000FF000000L;
            long_ |= (((long) readByte()) << 32) & 0x000000FF00000000L;
            long_ |= (((long) readByte()) << 40) & 0x0000FF0000000000L;
            long_ |= (((long) readByte()) << 48) & 0x00FF000000000000L;
            long_ |= (((long) readByte()) << 56) & 0xFF00000000000000L;
        }
        return long_;
    }

    public long getLong(int offset) {
        ensureBytes(offset, 8);
        long long_;
        if (bigEndian) {
            long_ = (((long) getByteAt(offset)) << 56) & 0xFF00000000000000L;
            long_ |= (((long) getByteAt(offset + 1)) << 48) & 0x00FF000000000000L;
            long_ |= (((long) getByteAt(offset + 2)) << 40) & 0x0000FF0000000000L;
            long_ |= (((long) getByteAt(offset + 3)) << 32) & 0x000000FF00000000L;
            long_ |= (((long) getByteAt(offset + 4)) << 24) & 0x00000000FF000000L;
            long_ |= (((long) getByteAt(offset + 5)) << 16) & 0x0000000000FF0000L;
            long_ |= (((long) getByteAt(offset + 6)) << 8) & 0x000000000000FF00L;
            long_ |= ((long) getByteAt(offset + 7)) & 0x00000000000000FFL;
        } else {
            long_ = (((long) getByteAt(offset + 7)) << 56) & 0xFF00000000000000L;
            long_ |= (((long) getByteAt(offset + 6)) << 48) & 0x00FF000000000000L;
            long_ |= (((long) getByteAt(offset + 5)) << 40) & 0x0000FF0000000000L;
            long_ |= (((long) getByteAt(offset + 4)) << 32) & 0x000000FF00000000L;
            long_ |= (((long) getByteAt(offset + 3)) << 24) & 0x00000000FF000000L;
            long_ |= (((long) getByteAt(offset + 2)) << 16) & 0x0000000000FF0000L;
            long_ |= (((long) getByteAt(offset + 1)) << 8) & 0x000000000000FF00L;
            long_ |= ((long) getByteAt(offset)) & 0x00000000000000FFL;
        }
        return long_;
    }

    /**
     * 16.16 fixed point: the high unsigned 16 bits are the whole part, the low 16 bits are
     * frac/65536. Example: big-endian 0x00,0x01,0x80,0x00 give 1 + 32768/65536 = 1.5. The result
     * is never negative.
     */
    public float getFixed1616(int offset) {
        ensureBytes(offset, 4);
        float whole;
        int frac;
        if (bigEndian) {
            whole = (float) ((getByteAt(offset) & 0xff) << 8 | getByteAt(offset + 1) & 0xff);
            frac = ((getByteAt(offset + 2) & 0xff) << 8) | (getByteAt(offset + 3) & 0xff);
        } else {
            whole = (float) ((getByteAt(offset + 3) & 0xff) << 8 | getByteAt(offset + 2) & 0xff);
            frac = ((getByteAt(offset + 1) & 0xff) << 8) | (getByteAt(offset) & 0xff);
        }
        return whole + (float) (((double) frac) / 65536.0);
    }

    /**
     * Falls back to the platform default charset when encoding is not supported.
     */
    public String getString(int offset, int length, String encoding) {
        byte[] buffer = getByteRange(offset, length);
        try {
            return new String(buffer, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(buffer);
        }
    }

    /**
     * Decodes exactly length bytes with the platform default charset; zero bytes are kept.
     */
    public String getString(int length) throws IOException {
        return new String(getBytes(length));
    }

    /**
     * Always 0..65535, unlike readShort, which is signed.
     */
    public int readUnsignedShort() throws IOException {
        int unsignedShort;
        if (bigEndian) {
            unsignedShort = (readByte() << 8) & 0x0000FF00;
            unsignedShort |= readByte() & 0x000000FF;
        } else {
            unsignedShort = (readByte() & 0x000000FF);
            unsignedShort |= (readByte() << 8) & 0x0000FF00;
        }
        return unsignedShort;
    }

    /**
     * Always 0..255.
     */
    public short getUnsignedByte(int offset) {
        ensureBytes(offset, 1);
        return (short) (getByteAt(offset) & 0xFF);
    }

    /**
     * Returned as a long so values above Integer.MAX_VALUE stay positive; range 0..4294967295.
     */
    public long readUnsignedInt() throws IOException {
        long unsignedInt;
        if (bigEndian) {
            unsignedInt = (long) readByte() << 24 & 0xFF000000L;
            unsignedInt |= (long) readByte() << 16 & 0x00FF0000L;
            unsignedInt |= (long) readByte() << 8 & 0x0000FF00L;
            unsignedInt |= (long) readByte() & 0x000000FFL;
        } else {
            unsignedInt = (long) readByte() & 0x000000FFL;
            unsignedInt |= (long) readByte() << 8 & 0x0000FF00L;
            unsignedInt |= (long) readByte() << 16 & 0x00FF0000L;
            unsignedInt |= (long) readByte() << 24 & 0xFF000000L;
        }
        return unsignedInt;
    }

    public int getUnsignedShort(int offset) {
        ensureBytes(offset, 2);
        int short_;
        if (bigEndian) {
            short_ = (getByteAt(offset) << 8) & 0x0000FF00;
            short_ |= getByteAt(offset + 1) & 0x000000FF;
        } else {
            short_ = (getByteAt(offset + 1) << 8) & 0x0000FF00;
            short_ |= getByteAt(offset) & 0x000000FF;
        }
        return short_;
    }

    public long getUnsignedInt(int offset) {
        ensureBytes(offset, 4);
        long int_;
        if (bigEndian) {
            int_ = (long) getByteAt(offset) << 24 & 0xFF000000L;
            int_ |= (long) getByteAt(offset + 1) << 16 & 0x00FF0000L;
            int_ |= (long) getByteAt(offset + 2) << 8 & 0x0000FF00L;
            int_ |= (long) getByteAt(offset + 3) & 0x000000FFL;
        } else {
            int_ = (long) getByteAt(offset + 3) << 24 & 0xFF000000L;
            int_ |= (long) getByteAt(offset + 2) << 16 & 0x00FF0000L;
            int_ |= (long) getByteAt(offset + 1) << 8 & 0x0000FF00L;
            int_ |= (long) getByteAt(offset) & 0x000000FFL;
        }
        return int_;
    }

    public short readUnsignedByte() throws IOException {
        return (short) (readByte() & 0xFF);
    }
}
