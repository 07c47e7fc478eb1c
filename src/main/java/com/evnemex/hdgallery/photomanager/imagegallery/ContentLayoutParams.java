/*
 * Margin layout parameters that also carry a child's bounds, visible and pinned flags and an
 * anchoring view holder, with the usual constructors from attributes, a size or other parameters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ContentLayoutParams extends ViewGroup.MarginLayoutParams {

    public final Rect bounds = new Rect();

    public boolean visible = true;
    public boolean pinned = false;

    public BaseViewHolder anchor;

    public ContentLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ContentLayoutParams(int w, int h) {
        super(w, h);
    }

    public ContentLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ContentLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast picks the plain LayoutParams constructor, so only width and height are copied, not
     * margins, bounds, flags or anchor.
     */
    public ContentLayoutParams(ContentLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }
}
