/*
 * Sets text as the editor's initial surrounding text, offset 0 placing it at the start of the
 * editor's content.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
    public static void applySurroundingText(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingSubText(text, 0);
    }
}
