package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Immutable value holder for text styling; each field is final and set once from the matching
 * constructor argument, with no validation or defaults. Because the parameters go by position,
 * callers must pass them in declaration order; swapping paddingLeft and paddingTop, for example,
 * still compiles.
 */
public final class TextStyle {
    public final String fontFamily;
    public final float textSize;
    public final float lineSpacing;
    public final int color;
    public final int gravity;
    public final float paddingLeft;
    public final float paddingTop;
    public final int alpha;
    public final float shadowRadius;
    public final int flags;

    public TextStyle(String fontFamily, float textSize, float lineSpacing, int color, int gravity, 
                float paddingLeft, float paddingTop, int alpha, float shadowRadius, int flags) {
        this.fontFamily = fontFamily;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.color = color;
        this.gravity = gravity;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.alpha = alpha;
        this.shadowRadius = shadowRadius;
        this.flags = flags;
    }
}
