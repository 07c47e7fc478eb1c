package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-select over a RecyclerView. A long press sets dragging and the start position (see
 * RecyclerView_Act.startDragSel); the moves that follow are taken from the list, and every
 * position the finger enters or leaves is reported to selectChangeListener. Near the top or bottom
 * edge (edgeSize pixels) the list scrolls by itself while scrollingEnabled.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    public SelectScrollHelper scrollHelper;
    public int edgeSize;
    public boolean scrollingEnabled;
    /**
     * When set, the item under the finger is looked up again after every auto-scroll step, so the
     * selection keeps up while the finger rests at the edge.
     */
    public boolean fastOnTouch;
    public SelectChangeListener selectChangeListener;
    public boolean dragging;
    public int startPosition = RecyclerView.NO_POSITION;
    public int endPosition = RecyclerView.NO_POSITION;
    public int anchorPosition = RecyclerView.NO_POSITION;
    public int lastPosition = RecyclerView.NO_POSITION;

    public RecyclerView recyclerView;
    public float lastX;
    public float lastY;
    public int topEdgeEnd;
    public int bottomEdgeStart;

    /**
     * Resets the drag state; the edge bounds are taken from the list on its first touch event.
     */
    public void applySettings() {
        dragging = false;
        startPosition = endPosition = anchorPosition = lastPosition = RecyclerView.NO_POSITION;
        topEdgeEnd = -1;
        bottomEdgeStart = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        if (!dragging || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
            return false;
        }
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        if (!dragging) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = e.getX();
                lastY = e.getY();
                updateEdges(rv);
                if (scrollingEnabled && scrollHelper != null) {
                    if (lastY < topEdgeEnd) {
                        scrollHelper.start(rv, -(topEdgeEnd - lastY) / (float) topEdgeEnd);
                    } else if (lastY > bottomEdgeStart) {
                        scrollHelper.start(rv, (lastY - bottomEdgeStart) / (float) (rv.getHeight() - bottomEdgeStart));
                    } else {
                        scrollHelper.stop();
                    }
                }
                selectUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Called by the scroll helper after each step of auto-scrolling.
     */
    public void onScrolled() {
        if (fastOnTouch && dragging) {
            selectUnderFinger();
        }
    }

    public void updateEdges(RecyclerView rv) {
        int height = rv.getHeight();
        int edge = Math.min(edgeSize, height / 4);
        topEdgeEnd = edge;
        bottomEdgeStart = height - edge;
    }

    /**
     * Moves the end of the range to the item under the finger and reports the positions that
     * entered the range (value true) or left it (value false).
     */
    public void selectUnderFinger() {
        if (recyclerView == null || startPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View child = recyclerView.findChildViewUnder(lastX, lastY);
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION || position == endPosition) {
            return;
        }
        int oldEnd = endPosition == RecyclerView.NO_POSITION ? startPosition : endPosition;
        endPosition = position;
        lastPosition = oldEnd;
        if (selectChangeListener == null) {
            return;
        }
        int oldMin = Math.min(startPosition, oldEnd);
        int oldMax = Math.max(startPosition, oldEnd);
        int newMin = Math.min(startPosition, position);
        int newMax = Math.max(startPosition, position);
        if (newMin < oldMin) {
            selectChangeListener.onSelectChange(newMin, oldMin - 1, true);
        } else if (newMin > oldMin) {
            selectChangeListener.onSelectChange(oldMin, newMin - 1, false);
        }
        if (newMax > oldMax) {
            selectChangeListener.onSelectChange(oldMax + 1, newMax, true);
        } else if (newMax < oldMax) {
            selectChangeListener.onSelectChange(newMax + 1, oldMax, false);
        }
    }

    public void reset() {
        dragging = false;
        startPosition = endPosition = anchorPosition = lastPosition = RecyclerView.NO_POSITION;
        if (scrollHelper != null) {
            scrollHelper.stop();
        }
    }
}
