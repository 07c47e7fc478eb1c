/*
 * Immutable pair of a level and an enabled flag; the empty constructor gives level 0, disabled.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DrawOption {
    public final boolean enabled;
    public final int level;

    public DrawOption() {
        this.level = 0;
        this.enabled = false;
    }

    public DrawOption(final int level, final boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }
}
