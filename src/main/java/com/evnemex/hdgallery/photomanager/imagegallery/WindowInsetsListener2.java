/*
 * One-shot insets handler for a Video_Frag: on the first dispatch it removes itself from the
 * fragment's root view and consumes the system window insets.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.WindowInsets;

import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

public final class WindowInsetsListener2 implements View.OnApplyWindowInsetsListener {
    public final Video_Frag frag;

    public WindowInsetsListener2(Video_Frag f) {
        frag = f;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Clearing the listener first means later inset dispatches go to the view's default
        // handling instead of back here.
        frag.rootView.setOnApplyWindowInsetsListener(null);
        return windowInsets.consumeSystemWindowInsets();
    }
}
