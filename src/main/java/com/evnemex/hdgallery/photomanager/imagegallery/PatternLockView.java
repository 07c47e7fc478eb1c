package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Type of Password_Act.ptnLockView. No layout holds a pattern view and nothing draws or reads one,
 * so pattern locking is not available.
 */
public class PatternLockView extends View {
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
