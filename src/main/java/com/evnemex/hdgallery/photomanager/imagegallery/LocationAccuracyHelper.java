/*
 * Reads, writes and tests the vertical, speed and bearing accuracy values of a platform Location
 * through its public methods. It clears each value's presence bits by editing a byte-sized field
 * mask in place, through reflection handles from LocationFieldAccess.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.location.Location;

public abstract class LocationAccuracyHelper {
    public static float getVerticalAccuracy(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    public static void setVerticalAccuracy(Location location, float f) {
        location.setVerticalAccuracyMeters(f);
    }

    /**
     * The mask byte widens to int with sign extension; the vertical-accuracy bits are ANDed away
     * and the result narrows back to a byte, so the extended high bits drop out. Worked: mask
     * 0b0110 with bits 0b0100 cleared leaves 0b0010, and every other bit is untouched.
     */
    public static void clearVerticalAccuracyFlag(Location location) {
        try {
            int fieldsMask = LocationFieldAccess.fieldsMaskField().getByte(location);
            int limit = LocationFieldAccess.verticalAccuracyMask();
            int cleared = fieldsMask & ~limit;
            byte mask = (byte) cleared;
            LocationFieldAccess.fieldsMaskField().setByte(location, mask);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            IllegalAccessError cause = new IllegalAccessError();
            cause.initCause(e);
            throw cause;
        }
    }

    public static float getSpeedAccuracy(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static void setSpeedAccuracy(Location location, float f) {
        location.setSpeedAccuracyMetersPerSecond(f);
    }

    /**
     * Same read, clear and write sequence as the vertical case, using the speed-accuracy bits. A
     * missing field becomes NoSuchFieldError and an access failure becomes IllegalAccessError,
     * each keeping the original exception as its cause.
     */
    public static void clearSpeedAccuracyFlag(Location location) {
        try {
            int fieldsMask = LocationFieldAccess.fieldsMaskField().getByte(location);
            int limit = LocationFieldAccess.speedAccuracyMask();
            int cleared = fieldsMask & ~limit;
            byte mask = (byte) cleared;
            LocationFieldAccess.fieldsMaskField().setByte(location, mask);
        } catch (NoSuchFieldException e) {
            NoSuchFieldError cause = new NoSuchFieldError();
            cause.initCause(e);
            throw cause;
        } catch (IllegalAccessException e2) {
            IllegalAccessError cause2 = new IllegalAccessError();
            cause2.initCause(e2);
            throw cause2;
        }
    }

    public static float getBearingAccuracy(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static void setBearingAccuracy(Location location, float f) {
        location.setBearingAccuracyDegrees(f);
    }

    /**
     * Same sequence for the bearing-accuracy bits, with the same error mapping as the speed case.
     */
    public static void clearBearingAccuracyFlag(Location location) {
        try {
            int fieldsMask = LocationFieldAccess.fieldsMaskField().getByte(location);
            int limit = LocationFieldAccess.bearingAccuracyMask();
            int cleared = fieldsMask & ~limit;
            byte mask = (byte) cleared;
            LocationFieldAccess.fieldsMaskField().setByte(location, mask);
        } catch (NoSuchFieldException e) {
            NoSuchFieldError cause = new NoSuchFieldError();
            cause.initCause(e);
            throw cause;
        } catch (IllegalAccessException e2) {
            IllegalAccessError cause2 = new IllegalAccessError();
            cause2.initCause(e2);
            throw cause2;
        }
    }
}
