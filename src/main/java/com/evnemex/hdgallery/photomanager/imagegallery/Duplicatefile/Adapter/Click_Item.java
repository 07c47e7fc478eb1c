/*
 * Click listener for a photo tile that captures the adapter, position and view holder at bind time
 * and forwards the tap to GridPicAdap.clicki, which opens the photo detail screen.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.view.View;

public final class Click_Item implements View.OnClickListener {
    public final GridPicAdap gp;
    public final int position;
    public final GridPicAdap.ViewHolder view;

    public Click_Item(GridPicAdap gridPicAdap, int i, GridPicAdap.ViewHolder viewHolder) {
        this.gp = gridPicAdap;
        this.position = i;
        this.view = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        gp.clicki(this.position, this.view, view);
    }
}
