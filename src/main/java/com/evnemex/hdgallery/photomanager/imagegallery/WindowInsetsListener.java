/*
 * A single-method callback that takes a View and a Gq value and returns a Gq value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

public interface WindowInsetsListener {
    Gq onApplyWindowInsets(View view, Gq insets);
}
