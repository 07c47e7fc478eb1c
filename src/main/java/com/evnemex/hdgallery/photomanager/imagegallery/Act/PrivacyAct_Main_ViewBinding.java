/*
 * Binds the imgMenu view of PrivacyAct_Main to its tempMenu field, after the parent binding sets
 * up the shared views. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the field and then calls the parent unbind; a second call throws
 * IllegalStateException because target is already null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;

import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class PrivacyAct_Main_ViewBinding extends RecyclerView_Act_ViewBinding {
    private PrivacyAct_Main target;

    public PrivacyAct_Main_ViewBinding(PrivacyAct_Main target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyAct_Main_ViewBinding(PrivacyAct_Main target, View source) {
        super(target, source);

        this.target = target;

        target.tempMenu = Utils.findRequiredView(source, R.id.imgMenu, "field 'tempMenu'");
    }

    @Override
    public void unbind() {
        PrivacyAct_Main target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tempMenu = null;

        super.unbind();
    }
}
