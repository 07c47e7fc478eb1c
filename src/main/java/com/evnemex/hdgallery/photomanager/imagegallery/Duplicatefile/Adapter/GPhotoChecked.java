/*
 * Checked-change listener for a photo tile's checkbox that captures the adapter, position and view
 * holder at bind time and forwards the new state to GridPicAdap.checkclick, which installs the
 * click handler that updates the deletion selection.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.widget.CompoundButton;

public final class GPhotoChecked implements CompoundButton.OnCheckedChangeListener {
    public final GridPicAdap gridPicAdap;
    public final int position;
    public final GridPicAdap.ViewHolder view;

    public GPhotoChecked(GridPicAdap gridPicAdap, int i, GridPicAdap.ViewHolder viewHolder) {
        this.gridPicAdap = gridPicAdap;
        this.position = i;
        this.view = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        gridPicAdap.checkclick(this.position, this.view, compoundButton, z);
    }
}
