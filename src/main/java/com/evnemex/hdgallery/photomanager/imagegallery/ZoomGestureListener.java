/*
 * Tap handling for a zoomable image view backed by a ZoomAttacher. A double tap steps the zoom
 * from min to mid, mid to max and max back to min, centered on the tap point with the animate flag
 * set. A confirmed single tap first calls the attacher's click listener. It then reports whether
 * the tap fell inside the image's displayed bounds.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {
    public final ZoomAttacher attacher;

    public ZoomGestureListener(ZoomAttacher zoomAttacher) {
        this.attacher = zoomAttacher;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ZoomAttacher zoomAttacher = this.attacher;
        try {
            float scale = zoomAttacher.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Comparisons are strict, so a scale exactly at midScale goes to maxScale. Example
            // with min 1, mid 1.75, max 3: scale 1.2 goes to 1.75, 2.0 goes to 3, and 3.0 goes
            // back to 1.
            if (scale < zoomAttacher.midScale) {
                zoomAttacher.zoomTo(zoomAttacher.midScale, x, y, true);
            } else if (scale < zoomAttacher.maxScale) {
                zoomAttacher.zoomTo(zoomAttacher.maxScale, x, y, true);
            } else {
                zoomAttacher.zoomTo(zoomAttacher.minScale, x, y, true);
            }
            return true;
        } catch (ArrayIndexOutOfBoundsException unused) {
            return true;
        }
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Events inside a double-tap gesture are left unhandled here.
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ZoomAttacher zoomAttacher = this.attacher;
        // The click listener fires for every confirmed tap, before and regardless of the bounds
        // test.
        View.OnClickListener onClickListener = zoomAttacher.singleTapListener;
        if (onClickListener != null) {
            onClickListener.onClick(zoomAttacher.imageView);
        }
        zoomAttacher.checkBounds();
        Matrix displayMatrix = zoomAttacher.getDisplayMatrix();
        Drawable drawable = zoomAttacher.imageView.getDrawable();
        RectF rectF = null;
        // The displayed rectangle is the drawable's intrinsic size mapped through the display
        // matrix, reusing the attacher's displayRect. With no drawable the method returns false.
        // Example: a 100×50 drawable scaled 2× and moved by (10,20) maps to (10,20)–(210,120), so
        // a tap at (50,60) returns true.
        if (drawable != null) {
            RectF rectF2 = zoomAttacher.displayRect;
            rectF2.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            displayMatrix.mapRect(rectF2);
            rectF = rectF2;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (rectF != null && rectF.contains(x, y)) {
            rectF.width();
            rectF.height();
            return true;
        }
        return false;
    }
}
