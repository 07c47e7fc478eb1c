package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Gives the status-bar spacer (R.id.flStatusbar) of the activity the height of the top system
 * inset, so the toolbar below it is not drawn under the status bar.
 */
public final class InsetsListener2 implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final ViewGroup root;

    public InsetsListener2(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        View statusBar = activity.findViewById(R.id.flStatusbar);
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            int top = insets.getSystemWindowInsetTop();
            if (params.height != top) {
                params.height = top;
                statusBar.setLayoutParams(params);
            }
        }
        return root.onApplyWindowInsets(insets);
    }
}
