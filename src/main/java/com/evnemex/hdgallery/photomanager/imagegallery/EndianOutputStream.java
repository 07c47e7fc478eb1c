/*
 * Writes raw bytes and 16- or 32-bit integers to a wrapped stream in the byte order held in the
 * public byteOrder field, which callers can change between writes. All output goes through one
 * DataOutputStream built over the same stream the filter wraps. The integer writers split values
 * into single bytes by hand, so their order follows byteOrder rather than DataOutputStream's fixed
 * big-endian order. The unsigned writers check the range and then delegate to the signed writers.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {
    public final DataOutputStream dataStream;
    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        dataStream = new DataOutputStream(outputStream);
        this.byteOrder = byteOrder;
    }

    @Override
    public final void write(byte[] src) throws IOException {
        dataStream.write(src);
    }

    @Override
    public final void write(byte[] src, int offset, int length) throws IOException {
        dataStream.write(src, offset, length);
    }

    public final void writeByte(int val) throws IOException {
        dataStream.write(val);
    }

    /**
     * Example: 0x01020304 is written as 04 03 02 01 for LITTLE_ENDIAN and as 01 02 03 04 for
     * BIG_ENDIAN. Any other byteOrder value, including null, writes nothing.
     */
    public final void writeInt(int val) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            dataStream.write(val & 255);
            dataStream.write((val >>> 8) & 255);
            dataStream.write((val >>> 16) & 255);
            dataStream.write((val >>> 24) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            dataStream.write((val >>> 24) & 255);
            dataStream.write((val >>> 16) & 255);
            dataStream.write((val >>> 8) & 255);
            dataStream.write(val & 255);
        }
    }

    public final void writeShort(short val) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            dataStream.write(val & 255);
            dataStream.write((val >>> 8) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            dataStream.write((val >>> 8) & 255);
            dataStream.write(val & 255);
        }
    }

    /**
     * Values above 65535 throw. The short cast keeps the low 16 bits, so 65535 becomes -1, and
     * writeShort's masking writes it as FF FF.
     */
    public final void writeUnsignedShort(int shortVal) throws IOException {
        if(shortVal > 65535) throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
        else this.writeShort((short)shortVal);
    }

    public final void writeUnsignedInt(long intVal) throws IOException {
        if(intVal > 0xFFFFFFFFL) throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
        else this.writeInt((int)intVal);
    }
}
