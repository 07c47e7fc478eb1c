/*
 * Draws a ring of dots: createChildren makes twelve with delays growing by 100 per index,
 * onBoundsChange gives every child the same small square at the top centre, and drawSelf rotates
 * the canvas per child so each lands in its own slot.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class DotsSpinnerDrawable extends DrawableGroup {
    public final int kind;

    public DotsSpinnerDrawable(int i) {
        this.kind = i;
    }

    @Override
    public final void drawSelf(Canvas canvas) {
        // Each child is drawn rotated to its own slot around the centre.
        for (int i = 0; i < getChildCount(); i++) {
            AnimationUtils2 child = getChild(i);
            // Restoring after each child stops the rotations from adding up across children.
            int save = canvas.save();
            // Integer division: with 12 children, child i turns by i*30 degrees, so child 5 turns
            // by 150.
            canvas.rotate((float) ((i * 360) / getChildCount()), (float) getBounds().centerX(), (float) getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final AnimationUtils2[] createChildren() {
        // Both branches build twelve dots with delays 0 to 1100; they differ only in the Dot
        // argument and whether the start value or the alpha starts at 0.
        switch (this.kind) {
            case 0:
                Dot[] dots = new Dot[12];
                for (int i = 0; i < 12; i++) {
                    Dot dot = new Dot(1, false);
                    dot.setStartValue(0.0f);
                    dots[i] = dot;
                    dot.delay = i * 100;
                }
                return dots;
            default:
                Dot[] dots2 = new Dot[12];
                for (int i = 0; i < 12; i++) {
                    Dot dot2 = new Dot(3, false);
                    dot2.setAlpha(0);
                    dots2[i] = dot2;
                    dot2.delay = i * 100;
                }
                return dots2;
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect rectCopyBounds = AnimationUtils2.fitBounds(rect);
        // The radius is the fitted width times pi, over 3.6, over the child count, truncated;
        // width 360 with 12 children gives 26, so each dot spans 52 pixels.
        int radius = (int) (rectCopyBounds.width() * 3.141592653589793d / 3.5999999046325684d / getChildCount());
        int centerX = rectCopyBounds.centerX() - radius;
        int centerX2 = rectCopyBounds.centerX() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            AnimationUtils2 child = getChild(i);
            int i2 = rectCopyBounds.top;
            child.setDrawBounds(centerX, i2, centerX2, radius * 2 + i2);
        }
    }
}
