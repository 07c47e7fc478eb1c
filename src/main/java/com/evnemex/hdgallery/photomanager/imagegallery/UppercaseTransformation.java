/*
 * Displays text in upper case without changing the stored text, using the locale field. Focus
 * changes are ignored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformation implements TransformationMethod {
    /**
     * Starts null, since there is no constructor; it must be set before the first transformation.
     */
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (source != null) {
            return source.toString().toUpperCase(locale);
        }
        // Null source text stays null.
        return null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
}
