/*
 * Paints the shape held in shapeBounds with the given paint: a circle for kind 0 and the full
 * rectangle for any other kind. While the bounds are null, nothing is drawn.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class ShapeBackground extends BaseShapeDrawable {
    public final int kind;

    public ShapeBackground(int i) {
        this.kind = i;
    }

    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        switch (this.kind) {
            case 0:
                Rect circleBounds = this.shapeBounds;
                if (circleBounds != null) {
                    // Half the shorter side keeps the circle inside the bounds; 100 by 60 bounds
                    // give radius 30, centred on the rectangle.
                    int radius = Math.min(circleBounds.width(), this.shapeBounds.height()) / 2;
                    canvas.drawCircle(
                            this.shapeBounds.centerX(),
                            this.shapeBounds.centerY(),
                            radius,
                            paint);
                }
                break;
            default:
                Rect rect = this.shapeBounds;
                if (rect != null) {
                    canvas.drawRect(rect, paint);
                }
                break;
        }
    }
}
