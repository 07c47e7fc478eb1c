/*
 * Tells a GridLayoutManager how many columns each adapter position covers: chosen view types take
 * the whole row, and every other item takes one column. Kind 0 serves Act_BaseDetailAlbum, where
 * types 0 and 2 span the full width; any other kind serves Main_Act, where only type 0 does.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

    public final int kind;
    public final BaseActivity host;

    public SpanSizeLookup(final BaseActivity host, final int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final int getSpanSize(final int n) {
        switch (this.kind) {
            default: {
                final Main_Act main_Act = (Main_Act)this.host;
                if (main_Act.mAdapter.getItemViewType(n) != 0) {
                    return 1;
                }
                // Returning the full span count fills the row. Example: with 4 columns, a type-0
                // position returns 4 and sits alone on its row.
                return main_Act.mGridLayoutManager.getSpanCount();
            }
            
            case 0: {
                final Act_BaseDetailAlbum act_BaseDetailAlbum = (Act_BaseDetailAlbum)this.host;
                final int itemViewType = act_BaseDetailAlbum.albumAdapter.getItemViewType(n);
                if (itemViewType != 0 && itemViewType != 2) {
                    return 1;
                }
                return act_BaseDetailAlbum.gridLayoutManager.getSpanCount();
            }
        }
    }
}
