/*
 * Sets a view's tooltip text by forwarding to View.setTooltipText.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public abstract class TooltipHelper {
    public static void setTooltipText(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
