/*
 * Finds three required views by id in the given root and stores them in Main_Act's fields when
 * constructed. unbind clears those fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class Main_Act_ViewBinding implements Unbinder {
    public Main_Act target;

    public Main_Act_ViewBinding(Main_Act main_Act, View view) {
        this.target = main_Act;
        main_Act.mTempMenu = Utils.findRequiredView(view, R.id.imgMenu, "field 'mTempMenu'");
        main_Act.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvToolbar, "field 'mTvTitle'", TextView.class);
        main_Act.mViewLoad = Utils.findRequiredView(view, R.id.flLoadingView, "field 'mViewLoad'");
    }

    @Override
    public final void unbind() {
        Main_Act main_Act = this.target;
        if (main_Act != null) {
            // The target is cleared first, so any later unbind reaches the exception.
            this.target = null;
            main_Act.mTempMenu = null;
            main_Act.mTvTitle = null;
            main_Act.mViewLoad = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
