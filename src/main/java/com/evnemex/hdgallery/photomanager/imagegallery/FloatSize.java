package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FloatSize {
    public float height;
    public float width;

    /**
     * Defaults to 1x1, not 0x0.
     */
    public FloatSize() {
        this(1.0f, 1.0f);
    }

    public FloatSize(float f, float f2) {
        width = f;
        height = f2;
    }

    /**
     * Example: width 2 and height 3 give "2.0x3.0".
     */
    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
