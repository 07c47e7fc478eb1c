/*
 * Drawable that draws its delegate's content with a rectangle cut out of it. clipOutRect keeps
 * everything outside the rectangle, and an empty rectangle disables the cut.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectClipDrawable extends DelegatingDrawable {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Must be set before drawContent or setRect is called; the constructor leaves it unset and
     * RectClipDrawableState.newDrawable assigns it.
     */
    public RectClipDrawableState state;

    public RectClipDrawable(DrawableState drawableState) {
        super(drawableState);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // RectF.isEmpty is true when left >= right or top >= bottom, and the content is then drawn
        // unclipped.
        if (state.clipRect.isEmpty()) {
            super.drawContent(canvas);
        } else {
            // save and restore keep the clip from applying to anything drawn on the canvas after
            // this drawable.
            canvas.save();
            canvas.clipOutRect(this.state.clipRect);
            super.drawContent(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        // Swaps in a copy of the state, with its own RectF, so later setRect calls no longer
        // change other drawables that shared the old state.
        state = new RectClipDrawableState(state);
        return this;
    }

    public final void setRect(float left, float top, float right, float bottom){
        RectF rect = state.clipRect;
        // Invalidates only when a coordinate actually changes, so repeated calls with the same
        // values trigger no redraw.
        if (left != rect.left || top != rect.top || right != rect.right || bottom != rect.bottom) {
            rect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
