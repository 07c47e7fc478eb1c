/*
 * Draws a scroll thumb over a RecyclerView and lets a press near the right edge drag it to jump
 * through the adapter. draw places the thumb from the current scroll offset and stores its
 * rectangle in fastScrollView.thumbBounds. onInterceptTouchEvent reads that rectangle to decide
 * whether a press starts a drag. The shared dragging flag then routes moves to scrollToFraction
 * until the finger lifts. Hit-testing therefore relies on a draw having run first, since
 * thumbBounds holds the last drawn position.
 */
package com.Fast.Scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.FastScrollListener;
import com.evnemex.hdgallery.photomanager.imagegallery.FastScrollView;

/**
 * RecyclerView with a draggable thumb at the right edge. Dragging the thumb jumps through the list;
 * the listener is told when such a drag starts and stops.
 */
public class RvFastScroll extends RecyclerView {
    /**
     * Holds the drag flag and the last drawn thumb rectangle, and is the object handed to the
     * listener on start and stop.
     */
    public final FastScrollView fastScrollView = new FastScrollView(this);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public FastScrollListener fastScrollListener;
    public final float thumbWidth;
    public final float thumbHeight;
    public final float touchWidth;

    public RvFastScroll(Context context) {
        this(context, null);
    }

    public RvFastScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp converted to pixels: at density 2 the thumb is 12 by 96 px and the touch
        // strip is 64 px wide, wider than the thumb so it is easy to hit.
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        touchWidth = 32 * density;
        thumbPaint.setColor(Color.argb(160, 120, 120, 120));
        // Makes sure this view group's draw paints, so the thumb appears.
        setWillNotDraw(false);
    }

    public void setFastScrollListener(FastScrollListener listener) {
        this.fastScrollListener = listener;
    }

    /**
     * The thumb is only drawn and only takes presses when the content is taller than the view and
     * the adapter has at least one item.
     */
    public boolean canFastScroll() {
        return computeVerticalScrollRange() > getHeight() && getAdapter() != null && getAdapter().getItemCount() > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!canFastScroll()) {
            return;
        }
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        // Example: a scroll range of 1000 px scrolled by 250 gives 0.25; with height 800 and a 96
        // px thumb the top lands at 0.25 * 704 = 176.
        float fraction = range <= 0 ? 0f : computeVerticalScrollOffset() / (float) range;
        float top = fraction * (getHeight() - thumbHeight);
        fastScrollView.thumbBounds.set(getWidth() - thumbWidth, top, getWidth(), top + thumbHeight);
        canvas.drawRect(fastScrollView.thumbBounds, thumbPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A press counts when it is inside the right-edge strip and no more than half a thumb
        // height above or below the drawn thumb.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && canFastScroll()
                && e.getX() >= getWidth() - touchWidth
                && e.getY() >= fastScrollView.thumbBounds.top - thumbHeight / 2
                && e.getY() <= fastScrollView.thumbBounds.bottom + thumbHeight / 2) {
            fastScrollView.dragging = true;
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrollStart(fastScrollView);
            }
            // Returning true takes the gesture from the children, so the following moves reach
            // onTouchEvent with dragging set.
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!fastScrollView.dragging) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The finger's height maps straight to a list position, not relative to where the
                // drag began.
                scrollToFraction(e.getY() / getHeight());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fastScrollView.dragging = false;
                if (fastScrollListener != null) {
                    fastScrollListener.onFastScrollStop(fastScrollView);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void scrollToFraction(float fraction) {
        int count = getAdapter().getItemCount();
        // Clamped to 0..1 and rounded over the last index: with 101 items a fraction of 0.5 gives
        // position 50.
        int position = Math.round(Math.max(0f, Math.min(1f, fraction)) * (count - 1));
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        // Redraws so that draw recomputes the thumb from the new offset.
        invalidate();
    }
}
