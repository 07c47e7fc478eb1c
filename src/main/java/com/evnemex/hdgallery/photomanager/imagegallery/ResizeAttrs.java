package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Attributes of the self-fitting text view (View.ResizeText): 0 minTextSize.
 */
public final class ResizeAttrs {
    public static final int[] AutoResizeTextView = R.styleable.AutoResizeTextView;
}
