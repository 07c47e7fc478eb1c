/*
 * An EditText that gets its font from the same myfont or fontAttrs lookup and the same shared
 * typeface cache as TextViewFont.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TxtEditText extends AppCompatEditText {
    public TxtEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TextViewFont.applyFont(this, context, attrs);
    }
}
