package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Resources;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Auto-scroll of a drag selection: while running, the list scrolls once per frame by up to
 * maxStepDp (scaled by how deep the finger is in the edge zone) and the listener re-checks the item
 * under the finger.
 */
public class SelectScrollHelper implements Runnable {
    public final DragSelectTouchListener listener;
    public final int maxStep;
    public RecyclerView recyclerView;
    public float speed;
    public boolean running;

    public SelectScrollHelper(DragSelectTouchListener listener, int maxStepDp) {
        this.listener = listener;
        this.maxStep = (int) (maxStepDp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * speed is from -1 (fast up) to 1 (fast down).
     */
    public void start(RecyclerView rv, float speed) {
        this.recyclerView = rv;
        this.speed = Math.max(-1f, Math.min(1f, speed));
        if (!running) {
            running = true;
            ViewCompat.postOnAnimation(rv, this);
        }
    }

    public void stop() {
        running = false;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        if (!running || recyclerView == null) {
            return;
        }
        int dy = Math.round(maxStep * speed);
        if (dy == 0) {
            dy = speed < 0 ? -1 : 1;
        }
        recyclerView.scrollBy(0, dy);
        listener.onScrolled();
        ViewCompat.postOnAnimation(recyclerView, this);
    }
}
