/*
 * Bundles a CaptionLayout built from the given text, alignment, line and horizontal position with
 * an int position kept beside it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CueWrapper {
    public final CaptionLayout cue;

    public final int position;

    public CueWrapper(SpannableStringBuilder text, Layout.Alignment alignment, float line, int lineAnchor, float horizontalPosition, int positionAnchor, boolean windowColorSet, int windowColor, int position) {

        // The supplied window color is used only when windowColorSet is true; otherwise opaque
        // black (-16777216) is stored.
        this.cue = new CaptionLayout(text, alignment, null, line, 0, lineAnchor, horizontalPosition, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, windowColorSet, windowColorSet ? windowColor : -16777216, Integer.MIN_VALUE, 0.0f);

        this.position = position;
    }

    public static final CueComparator DEFAULT_STYLE = new CueComparator(1);
}
