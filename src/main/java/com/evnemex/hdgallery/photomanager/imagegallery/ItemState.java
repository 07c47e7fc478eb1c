package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.CustViews.DupGridView;

/**
 * Row of one photo group: its label, the group checkbox and the grid of copies.
 */
public final class ItemState extends BaseViewHolder {
    public final TextView title;
    public final CheckBox checkBox;
    public final DupGridView recyclerView;

    public ItemState(View view) {
        super(view);
        this.title = view.findViewById(R.id.tvGrpName);
        this.checkBox = view.findViewById(R.id.cbGrp);
        this.recyclerView = view.findViewById(R.id.gv_Img);
    }
}
