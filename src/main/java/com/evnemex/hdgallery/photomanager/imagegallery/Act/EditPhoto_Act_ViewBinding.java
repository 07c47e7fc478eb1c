/*
 * Looks up five views of EditPhoto_Act's layout and stores them in its fields. It attaches
 * SaveCancelClickListener to the save button (kind 0) and the cancel button (kind 1), and unbind
 * reverses both.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SaveCancelClickListener;

/**
 * Binds the editor's views and its save and cancel buttons. The findRequired calls throw, naming
 * the field, if an id is missing.
 */
public class EditPhoto_Act_ViewBinding implements Unbinder {
    public EditPhoto_Act target;
    public View saveView;
    public View cancelView;

    public EditPhoto_Act_ViewBinding(EditPhoto_Act act) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(act, act.getWindow().getDecorView());
    }

    public EditPhoto_Act_ViewBinding(EditPhoto_Act act, View view) {
        this.target = act;
        act.mRootContent = Utils.findRequiredView(view, R.id.rootCont, "field 'mRootContent'");
        act.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        act.tabLinAdjustment = Utils.findRequiredViewAsType(view, R.id.tabLinAdjustment, "field 'tabLinAdjustment'", LinearLayout.class);
        act.tabLinCrop = Utils.findRequiredViewAsType(view, R.id.tabLinCrop, "field 'tabLinCrop'", LinearLayout.class);
        act.tabLinFilter = Utils.findRequiredViewAsType(view, R.id.tabLinFilter, "field 'tabLinFilter'", LinearLayout.class);
        // The quoted strings only appear in the error thrown for a missing id. Both buttons are
        // kept in fields so unbind can remove their listeners.
        saveView = Utils.findRequiredView(view, R.id.btnSave, "method 'onClickSave'");
        saveView.setOnClickListener(new SaveCancelClickListener(act, 0));
        cancelView = Utils.findRequiredView(view, R.id.btnCancel, "method 'onClickCancel'");
        cancelView.setOnClickListener(new SaveCancelClickListener(act, 1));
    }

    /**
     * Clears target, the fields and the click listeners. A second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        EditPhoto_Act act = this.target;
        if (act == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, which makes a second call fail the check above.
        this.target = null;
        act.mRootContent = null;
        act.tvTitle = null;
        act.tabLinAdjustment = null;
        act.tabLinCrop = null;
        act.tabLinFilter = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
