/*
 * A static map from font ids to asset paths is filled once when the class loads. It sits beside a
 * static cache of created Typefaces and a static instance that holds an application context.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Font ids used by TextViewFont's myfont attribute, mapped to font files under assets/.
 */
public final class FontRegistry {
    public static FontRegistry instance;
    public static final HashMap<String, String> fontPaths = new HashMap<>();
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    public Context appContext;

    static {
        fontPaths.put("regular", "fonts/DejaVuSans.ttf");
        fontPaths.put("light", "fonts/DejaVuSans-ExtraLight.ttf");
        fontPaths.put("medium", "fonts/DejaVuSansCondensed.ttf");
        fontPaths.put("bold", "fonts/DejaVuSans-Bold.ttf");
    }
}
