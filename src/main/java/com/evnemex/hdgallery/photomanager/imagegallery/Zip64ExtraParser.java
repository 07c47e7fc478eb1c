/*
 * Two-argument function applied to each extra block of a zip entry, given its header id and data
 * size. Only id 1, the zip64 block, is handled, and at most once per shared flag. For each of the
 * three size and offset holders still carrying the 32-bit marker, it reads a 64-bit little-endian
 * replacement. Any other id returns Unit untouched. Errors escape unchecked through sneakyThrow.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class Zip64ExtraParser extends ArityLambda implements TwoArgFunction {
    /**
     * Shared flag set by the first id-1 block; a second id-1 block for the same entry throws.
     */
    public final BoolHolder entry;
    /**
     * Smallest data size an id-1 block may declare; shorter blocks throw.
     */
    public final long minLength;
    public final LongHolder compressedSize;
    public final LittleEndianSource zip64Reader;
    public final LongHolder uncompressedSize;
    public final LongHolder localHeaderOffset;

    public Zip64ExtraParser(BoolHolder entry, long minLength, LongHolder compressedSize, LittleEndianSource zip64Reader,
            LongHolder uncompressedSize, LongHolder localHeaderOffset) {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
        this.entry = entry;
        this.minLength = minLength;
        this.compressedSize = compressedSize;
        this.zip64Reader = zip64Reader;
        this.uncompressedSize = uncompressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        try {
            int intValue = ((Number) obj).intValue();
            long longValue = ((Number) obj2).longValue();
            if (intValue == 1) {
                BoolHolder found = this.entry;
                if (found.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                found.value = true;
                // The flag is set before this check, so a too-short block still marks zip64 as
                // seen before throwing.
                if (longValue >= this.minLength) {
                    // 0xFFFFFFFF marks a field whose real value is stored in the zip64 extra.
                    LongHolder holder = this.compressedSize;
                    // Each marked field consumes the next 8 bytes in this fixed order, so unmarked
                    // fields take no bytes. Example: if only the last two are marked, the first
                    // read fills uncompressedSize.
                    long j = holder.value;
                    j = j == 4294967295L ? this.zip64Reader.readLongLe() : j;
                    holder.value = j;
                    holder = this.uncompressedSize;
                    j = holder.value;
                    j = j == 4294967295L ? this.zip64Reader.readLongLe() : j;
                    holder.value = j;
                    holder = this.localHeaderOffset;
                    j = holder.value;
                    j = j == 4294967295L ? this.zip64Reader.readLongLe() : j;
                    holder.value = j;
                } else {
                    throw new IOException("bad zip: zip64 extra too short");
                }
            }
            obj3 = Unit.INSTANCE;
            return obj3;
        } catch (Throwable th) {
            // Any throwable, including the IOExceptions above and read failures, propagates
            // unchanged; the outer throw is never reached because sneakyThrow always throws.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable, including checked ones, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
