/*
 * Constant state for RectClipDrawable holding the clip rectangle. Drawables made by newDrawable
 * share this instance, including its RectF, until one of them calls mutate.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectClipDrawableState extends DrawableState {

    public final RectF clipRect;

    public RectClipDrawableState(ClipShape clipShape, RectF rectF) {
        super(clipShape);
        this.clipRect = rectF;
    }

    public RectClipDrawableState(RectClipDrawableState state) {
        super(state);
        // Copies the RectF so the copy's rectangle can change independently; a null rectangle
        // stays null.
        this.clipRect = state.clipRect == null ? null : new RectF(state.clipRect);
    }

    @Override
    public final Drawable newDrawable() {
        RectClipDrawable drawable = new RectClipDrawable(this);
        // Shares this state object rather than copying it, so setRect on one drawable moves the
        // clip for every drawable sharing this state.
        drawable.state = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
