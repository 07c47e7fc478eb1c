/*
 * Composite drawable base class. Subclasses supply a fixed child array through createChildren. The
 * group forwards alpha, bounds, start, stop and the running state to each child. It draws nothing
 * itself and paints the children after the base draw.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

// Drawable made of child drawables that are drawn, bounded and animated together
public abstract class DrawableGroup extends AnimationUtils2 {

    /**
     * Built by createChildren during field initialization, before any subclass constructor body
     * runs, so an override must not depend on the subclass's own fields.
     */
    public final AnimationUtils2[] children = createChildren();
    public int alpha;

    public void onChildrenSet(AnimationUtils2... childList) {

    }

    /**
     * Returns null only when there is no child array; an index outside 0 to getChildCount() minus
     * 1 throws ArrayIndexOutOfBoundsException.
     */
    public final AnimationUtils2 getChild(int index) {
        AnimationUtils2[] childList = children;
        if (childList == null) return null;
        return childList[index];
    }

    @Override
    public final int getAlphaValue() {
        return this.alpha;
    }

    @Override
    public final void drawSelf(Canvas canvas) {
    }

    /**
     * Stores the alpha for getAlphaValue and pushes the same value to every child, so the children
     * stay in step with the group.
     */
    @Override
    public final void setAlphaValue(int alpha) {
        this.alpha = alpha;
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setAlphaValue(alpha);
        }
    }

    public void drawChildren(Canvas canvas) {
        AnimationUtils2[] childList = children;
        if (childList != null) {
            for (AnimationUtils2 child : childList) {
                // Saving and restoring around each child keeps one child's canvas changes from
                // leaking into the next child or the caller.
                int count = canvas.save();
                child.draw(canvas);
                canvas.restoreToCount(count);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // The base draw runs first, so the children paint over it.
        super.draw(canvas);
        drawChildren(canvas);
    }

    public final int getChildCount() {
        AnimationUtils2[] childList = children;
        return childList == null ? 0 : childList.length;
    }

    public abstract AnimationUtils2[] createChildren();

    @Override
    public final boolean isRunning() {
        // The group counts as running if any child runs, even when its own base state is idle.
        if (DrawableHelpers.isAnyRunning(children)) return true;
        return super.isRunning();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Every child gets exactly the group's bounds.
        super.onBoundsChange(bounds);
        for (AnimationUtils2 child : children) {
            child.setBounds(bounds);
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        // The group returns no animator of its own.
        return null;
    }

    @Override
    public final void start() {
        super.start();
        for (AnimationUtils2 child : children) {
            child.start();
        }
    }

    @Override
    public final void stop() {
        super.stop();
        for (AnimationUtils2 child : children) {
            child.stop();
        }
    }

    /**
     * Registers the group as each child's callback, then passes the array to onChildrenSet, which
     * does nothing unless a subclass overrides it.
     */
    public DrawableGroup() {
        for (AnimationUtils2 child : children) {
            child.setCallback(this);
        }
        onChildrenSet(children);
    }
}
