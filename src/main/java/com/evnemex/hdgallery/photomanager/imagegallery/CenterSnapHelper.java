/*
 * Snaps a RecyclerView so the child nearest the middle of its padded area ends up centred.
 * attachToRecyclerView unhooks any previous view, registers scrollListener and this helper as
 * fling listener, then snaps right away. snapToTargetExistingView finds the centre child with
 * findCenterView, measures its offset with calculateDistanceToFinalSnap through distanceToCenter,
 * and scrolls by that amount. Axis helpers are cached and rebuilt whenever the layout manager
 * changes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class CenterSnapHelper
        extends EmptyBase {

    public RecyclerView recyclerView;
    public LayoutOrientationHelper horizontalHelper;
    public LayoutOrientationHelper verticalHelper;
    public final ScrollListener scrollListener = new ScrollListener(this);

    /**
     * Returns how far the child's centre lies past the container's centre along the helper's axis.
     * For example, start 100 and size 50 give a child centre of 125, and padding 0 with space 200
     * give a container centre of 100, so the result is 25; a negative value means the child sits
     * before the centre.
     */
    public static int distanceToCenter(final View targetView, final AxisHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Returns null when there are no children. On equal distances the earlier child wins, because
     * only a strictly smaller distance replaces the current best.
     */
    public static View findCenterView(final RecyclerLayoutManager layoutManager, final AxisHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            final int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            final int absDistance = Math.abs(childCenter - center);
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Re-attaching the same view does nothing; otherwise the old view loses scrollListener and its
     * fling listener before the new one is wired.
     */
    public final void attachToRecyclerView(final RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            final ArrayList list = this.recyclerView.Ooooooo;
            if (list != null) {
                list.remove(scrollListener);
            }
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            if (recyclerView.getOnFlingListener() != null) {
                // A view may carry only one fling listener, so attaching to a view that already
                // has one fails here, after this.recyclerView has been reassigned.
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.OooO0oo(scrollListener);
            this.recyclerView.setOnFlingListener(this);
            new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            this.snapToTargetExistingView();
        }
    }

    /**
     * An axis the layout manager cannot scroll gets 0. The horizontal offset is measured with the
     * helper from getVerticalHelper, and the vertical one with getHorizontalHelper.
     */
    public final int[] calculateDistanceToFinalSnap(final RecyclerLayoutManager layoutManager, final View targetView) {
        final int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, this.getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final AxisHelper getHorizontalHelper(final RecyclerLayoutManager layoutManager) {
        // The cached helper is reused only while it belongs to the same layout manager.
        if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != layoutManager) {
            this.horizontalHelper = new LayoutOrientationHelper(layoutManager, 1);
        }
        return this.horizontalHelper;
    }

    public final AxisHelper getVerticalHelper(final RecyclerLayoutManager layoutManager) {
        if (this.verticalHelper == null || this.verticalHelper.layoutManager != layoutManager) {
            this.verticalHelper = new LayoutOrientationHelper(layoutManager, 0);
        }
        return this.verticalHelper;
    }

    public final void snapToTargetExistingView() {
        if (this.recyclerView == null) {
            return;
        }
        final RecyclerLayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View targetView = null;
        // When both axes scroll, the vertical check wins and the horizontal one is not tried.
        if (layoutManager.canScrollVertically()) {
            targetView = findCenterView(layoutManager, this.getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            targetView = findCenterView(layoutManager, this.getVerticalHelper(layoutManager));
        }
        if (targetView == null) {
            return;
        }

        final int[] snapDistance = this.calculateDistanceToFinalSnap(layoutManager, targetView);
        // An already centred child gives {0, 0}, and no scroll is issued.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            this.recyclerView.Ooooo0o(snapDistance[0], snapDistance[1], false);
        }
    }
}
