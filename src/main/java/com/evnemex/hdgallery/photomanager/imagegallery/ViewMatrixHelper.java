/*
 * Builds the matrix that maps a view's local coordinates into the coordinates of an ancestor
 * ViewGroup. It recurses up the parent chain to do this. Two static ThreadLocal slots are also
 * declared, giving each thread its own value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewMatrixHelper {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal pointCache = new ThreadLocal();

    // Accumulates into the matrix the transform from the view's coordinates to those of the given ancestor group.
    public static void getMatrixToAncestor(ViewGroup viewGroup, View view, Matrix matrix) {
        // Recursion runs before this view's own steps. Because each step is a pre-operation, a
        // point is transformed first by this view, then by its parent, and so on up to the
        // ancestor. If viewGroup is not an ancestor, the climb stops at the first parent that is
        // not a View.
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != viewGroup) {
            View view2 = (View) parent;
            getMatrixToAncestor(viewGroup, view2, matrix);
            // A parent's scroll shifts its children's content, so it is subtracted.
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // The view's own transform, such as rotation or scale, is applied to points before its
        // offset within the parent.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

}
