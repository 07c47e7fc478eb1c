/*
 * Sets a typeface on a TextView from a font id given in the layout XML. The id is first read as a
 * plain "myfont" attribute with no namespace, then from index 0 of fontAttrs if that is empty.
 * Typefaces are created from assets through FontRegistry's app context and stored in
 * FontRegistry.typefaceCache. Each id is only loaded from its asset path once.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import com.evnemex.hdgallery.photomanager.imagegallery.FontRegistry;
import com.evnemex.hdgallery.photomanager.imagegallery.StyleableAttrs;

import java.util.HashMap;

public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, context, attrs);
    }

    public static void applyFont(TextView view, Context context, AttributeSet attrs) {
        // When a view is created in code with no attributes, the method returns early and keeps
        // the default typeface.
        if (attrs == null) {
            return;
        }

        String fontId = attrs.getAttributeValue(null, "myfont");
        if (TextUtils.isEmpty(fontId)) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.fontAttrs);
            fontId = a.getString(0);
            a.recycle();
        }
        if (TextUtils.isEmpty(fontId)) {
            return;
        }

        AssetManager assets = FontRegistry.instance.appContext.getAssets();
        HashMap<String, Typeface> cache = FontRegistry.typefaceCache;
        Typeface ttf;
        // A cache hit reuses the shared Typeface object. A miss creates the typeface from the
        // asset path mapped to the id and stores it under that id.
        if (cache.containsKey(fontId)) {
            ttf = cache.get(fontId);
        } else {
            ttf = Typeface.createFromAsset(assets, FontRegistry.fontPaths.get(fontId));
            cache.put(fontId, ttf);
        }
        view.setTypeface(ttf);
    }
}
