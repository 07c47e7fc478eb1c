/*
 * Builds a lookup table once, at class load. Its length is taken from ErrorFactory.createArray(9),
 * and its slots are filled with 1 to 9 in a fixed order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ModeIndexMap {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[ErrorFactory.createArray(9).length];
        try {
            // Slots and their values: 0→1, 1→2, 6→3, 2→4, 3→5, 4→6, 5→7, 7→8, 8→9. So slot 6 holds
            // 3, and any slot past 8 stays 0.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[4] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[5] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[7] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[8] = 9;
        } catch (NoSuchFieldError unused) {
        }
        indexMap = iArr;
    }
}
