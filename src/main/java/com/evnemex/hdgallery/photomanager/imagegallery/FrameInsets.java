/*
 * Immutable set of six integers: four edge insets plus left and top padding, all fixed in the
 * constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FrameInsets {
    public final int insetLeft;
    public final int insetTop;
    public final int insetRight;
    public final int insetBottom;
    /**
     * Padding has only left and top values; there are no right or bottom padding fields.
     */
    public final int paddingLeft;
    public final int paddingTop;

    public FrameInsets(int insetLeft, int insetTop, int insetRight, int insetBottom, int paddingLeft, int paddingTop) {
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
    }

}
