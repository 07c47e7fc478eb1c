package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface Closer {
    void close();

    /**
     * Corners are the 8 values x0,y0..x3,y3 of a (possibly rotated) rectangle; the result is
     * their axis-aligned bounding box.
     */
    static RectF cornersToRect(float[] corners) {
        return boundingRect(corners);
    }

    static RectF boundingRect(float[] corners) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < corners.length; i += 2) {
            float x = corners[i - 1];
            float y = corners[i];
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }

    /**
     * Width and height of the rectangle the corners describe: the lengths of its top and right
     * edges, whatever its rotation.
     */
    static float[] sizeOf(float[] corners) {
        return new float[]{
                (float) Math.hypot(corners[0] - corners[2], corners[1] - corners[3]),
                (float) Math.hypot(corners[2] - corners[4], corners[3] - corners[5])};
    }
}
