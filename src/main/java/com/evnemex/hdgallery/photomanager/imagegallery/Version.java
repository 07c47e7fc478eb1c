/*
 * A comparable version value whose single instance, CURRENT, prints as "1.9.22". The constructor
 * checks the components 1, 9 and 22 against the range 0 to 255 and throws IllegalArgumentException
 * if any falls outside. It then stores a fixed versionCode, which compareTo, equals and hashCode
 * use.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int versionCode;

    public Version() {
        if (!new NumericRange(0, 255, 1).contains(1) || !new NumericRange(0, 255, 1).contains(9) || !new NumericRange(0, 255, 1).contains(22)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.22".toString());
        }
        // Every instance gets this same code, so any two Version objects compare as 0 and are
        // equal.
        this.versionCode = 67862;
    }

    public final int compareTo(Object other) {
        Version other2 = (Version) other;
        NullChecks.checkNotNullParameter(other2, "other");
        return this.versionCode - other2.versionCode;
    }

    public final boolean equals(Object thatObj) {
        Version other;
        if (this == thatObj) {
            return true;
        }
        if (thatObj instanceof Version) {
            other = (Version) thatObj;
        } else {
            other = null;
        }
        if (other == null) {
            return false;
        }
        return this.versionCode == other.versionCode;
    }

    public final int hashCode() {
        return this.versionCode;
    }

    public final String toString() {
        return "1.9.22";
    }
}
