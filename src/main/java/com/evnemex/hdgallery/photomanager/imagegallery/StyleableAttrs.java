package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Attribute sets read by the app's custom views, as generated in R.styleable (ascending attribute
 * ids, the order obtainStyledAttributes needs).
 */
public final class StyleableAttrs {
    // BottomNav: index 0 = bnMode.
    public static final int[] ATTRS = R.styleable.BottomNav;
    // TabLinear: 3 icon, 4 mode (2 = icon only, no animation), 5 title, 6 text colour,
    // 7 selected icon, 8 selected colour.
    public static final int[] ATTRS_TAB = R.styleable.TabLinear;
    // ARatioImageView / ARatioFramelayout: 0 aspect ratio, 1 ratio enabled, 2 dominant
    // measurement (0 width, 1 height), 3 corner radius (ARatioImageView only).
    public static final int[] ratioAttrs = R.styleable.ARatioView;
    // View.TextViewFont: 0 font id (a key of FontRegistry.fontPaths).
    public static final int[] fontAttrs = R.styleable.TextViewFont;
}
