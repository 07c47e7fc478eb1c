/*
 * MemoryAccessor variant that reads and writes single bytes through UnsafeAccess, choosing its
 * big- or little-endian helper from UnsafeAccess.bigEndian on every call. Booleans are stored as
 * byte 1 or 0 and read as true for any non-zero byte. Floats and doubles are converted to and from
 * their raw int and long bits and go through getInt, getLong, putInt and putLong. Getters take
 * (offset, object), while putters take (object, offset, value).
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public final int variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        if (UnsafeAccess.bigEndian) {
            if (UnsafeAccess.getByteBigEndian(j, obj) != 0) {
                return true;
            }
            return false;
        }
        if (UnsafeAccess.getByteLittleEndian(j, obj) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final byte getByte(long j, Object obj) {
        if (UnsafeAccess.bigEndian) {
            return UnsafeAccess.getByteBigEndian(j, obj);
        }
        return UnsafeAccess.getByteLittleEndian(j, obj);
    }

    @Override
    public final float getFloat(long j, Object obj) {
        // Reinterprets the bits read by getInt; for example, bits 0x3F800000 give 1.0f.
        return Float.intBitsToFloat(getInt(j, obj));
    }

    @Override
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(getLong(j, obj));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    /**
     * Always reports no support for unaligned access.
     */
    @Override
    public final boolean supportsUnalignedAccess() {
        return false;
    }
}
