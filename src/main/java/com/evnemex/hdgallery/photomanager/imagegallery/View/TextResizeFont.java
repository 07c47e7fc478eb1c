/*
 * Resizing text view that also applies a font through TextViewFont, using the same layout
 * attributes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.util.AttributeSet;

public class TextResizeFont extends ResizeText {
    public TextResizeFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TextViewFont.applyFont(this, context, attributeSet);
    }
}
