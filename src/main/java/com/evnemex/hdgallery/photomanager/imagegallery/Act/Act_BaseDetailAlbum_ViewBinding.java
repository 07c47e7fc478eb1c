/*
 * Looks up the four views under the given root and stores them on the screen, failing at bind time
 * if any required id is missing from the layout. unbind clears the same fields again.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

/**
 * Binds the four @BindView fields of Act_BaseDetailAlbum (and of its subclasses, which ButterKnife
 * finds through the superclass).
 */
public class Act_BaseDetailAlbum_ViewBinding implements Unbinder {
    public Act_BaseDetailAlbum target;

    public Act_BaseDetailAlbum_ViewBinding(Act_BaseDetailAlbum target, View source) {
        this.target = target;
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.flbtm, "field 'bottomLayout'", FrameLayout.class);
        target.mTempMenu = Utils.findRequiredView(source, R.id.imgMenu, "field 'mTempMenu'");
        target.mViewEmpty = Utils.findRequiredView(source, R.id.view_flEmpty, "field 'mViewEmpty'");
        target.mViewLoad = Utils.findRequiredView(source, R.id.flLoadingView, "field 'mViewLoad'");
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first; nulling the fields drops
        // the screen's references to the views.
        Act_BaseDetailAlbum bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bound.bottomLayout = null;
        bound.mTempMenu = null;
        bound.mViewEmpty = null;
        bound.mViewLoad = null;
    }
}
