/*
 * Immutable value holding a name and two flags, equal only when the name and both flags match.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.TextUtils;

public final class NamedFlags {
    public final String name;
    public final boolean primary;
    public final boolean secondary;

    public NamedFlags(String name, boolean primary, boolean secondary) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class check, so only another NamedFlags can be equal.
        if (obj == null || obj.getClass() != NamedFlags.class) {
            return false;
        }
        NamedFlags other = (NamedFlags) obj;
        // TextUtils.equals treats two null names as equal.
        return TextUtils.equals(this.name, other.name) && this.primary == other.primary && this.secondary == other.secondary;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int hash = CompatUtils.hashCombine(31, 31, this.name) + (this.primary ? 1231 : 1237);
        return (hash * 31) + (this.secondary ? 1231 : 1237);
    }
}
