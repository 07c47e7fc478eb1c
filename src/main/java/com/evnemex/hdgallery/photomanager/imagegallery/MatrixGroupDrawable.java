/*
 * Drawable node that groups child nodes under one stored matrix and draws every child in list
 * order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class MatrixGroupDrawable extends DrawableNode {
    /**
     * Raw list: draw casts each element to DrawableNode, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList children;
    public final Matrix matrix;

    public MatrixGroupDrawable(ArrayList children, Matrix matrix) {
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, DrawState drawState, int targetSegment, Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((DrawableNode) it.next()).draw(this.matrix, drawState, targetSegment, canvas);
        }
    }
}
