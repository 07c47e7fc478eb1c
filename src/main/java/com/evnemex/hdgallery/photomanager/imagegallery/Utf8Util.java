/*
 * Counts the bytes a string needs in UTF-8 and throws on unpaired surrogates. It also picks a Mode
 * implementation once at class load, based on configuration flags and whether the code runs on
 * Android.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class Utf8Util {
    public static final Mode mode;

    public static int utf8Length(String sequence) {
        int length = sequence.length();
        int i2 = 0;
        // This loop skips the ASCII prefix; those chars cost one byte each, which the total
        // already counts by starting at length.
        while (i2 < length && sequence.charAt(i2) < 128) {
            i2++;
        }
        int i3 = length;
        while (i2 < length) {
            char charAt = sequence.charAt(i2);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 when c exceeds 127, so two-byte chars add one extra byte;
                // for example 'é' (233) adds 1.
                i3 += (127 - charAt) >>> 31;
                i2++;
            } else {
                int length2 = sequence.length();
                while (i2 < length2) {
                    char charAt2 = sequence.charAt(i2);
                    if (charAt2 < 2048) {
                        i3 += (127 - charAt2) >>> 31;
                    } else {
                        // Chars from 2048 up take three bytes, two beyond the base count; a valid
                        // surrogate pair gets 2 here plus its two base units, making 4, and i2
                        // skips its low half.
                        i3 += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= '\udfff') {
                            // A lone or misordered surrogate yields a code point below 65536,
                            // which is rejected.
                            if (Character.codePointAt(sequence, i2) < 65536) {
                                throw new Utf8Exception(i2, length2);
                            }
                            i2++;
                        }
                    }
                    i2++;
                }
                break;
            }
        }
        // A total below length means the int wrapped around; adding 2^32 recovers the true count
        // for the message.
        if (i3 < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (i3 + 4294967296L));
        }
        return i3;
    }

    static {
        boolean z;
        if (Config.fastPathEnabled && Config.hardwareEnabled && !Device.isAndroidDevice()) {
            z = true;
        } else {
            z = false;
        }
        // ModeImpl(1) is chosen only when both config flags are set and the device is not Android;
        // otherwise ModeImpl(0) is used.
        mode = z ? new ModeImpl(1) : new ModeImpl(0);
    }
}
