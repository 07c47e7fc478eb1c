/*
 * A ButterKnife-style binder. The constructors look up the selection toolbar and the list in the
 * given view, which defaults to the window's decor view, and store them in the activity. unbind
 * nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class RecyclerView_Act_ViewBinding implements Unbinder {
    private RecyclerView_Act target;

    public RecyclerView_Act_ViewBinding(RecyclerView_Act act) {
        this(act, act.getWindow().getDecorView());
    }

    public RecyclerView_Act_ViewBinding(RecyclerView_Act act, View view) {
        this.target = act;
        // findRequiredViewAsType fails with an exception that names the field when the id is
        // missing or has another type.
        act.rvtoolbar = Utils.findRequiredViewAsType(view, R.id.act_Toolbar,
                "field 'rvtoolbar'", Toolbar.class);
        act.recyclerView = Utils.findRequiredViewAsType(view, R.id.rec_view,
                    "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecyclerView_Act act = this.target;
        if (act == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        act.rvtoolbar = null;
        act.recyclerView = null;
    }
}
