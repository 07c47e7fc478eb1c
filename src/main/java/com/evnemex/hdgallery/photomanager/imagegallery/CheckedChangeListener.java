/*
 * Turns each checked-state change of a compound button into a new click listener on that same
 * button, capturing the new checked value. The kind field picks the listener: kinds 1 and 2 hand
 * this object to ChildCheckListener in mode 0 or 1, while kind 0 and every other value cast second
 * to an adapter and first to a holder or state for CheckActionListener.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final int position;
    public final Object second;

    public CheckedChangeListener(int pos, int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.position = pos;
        this.second = second;
    }

    /**
     * Takes its arguments in a different order from the other constructor, so a call with swapped
     * arguments still compiles.
     */
    public CheckedChangeListener(Object second, int position, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.position = position;
        this.first = first;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                PhotoGroupAdapter groupAdapter = (PhotoGroupAdapter) this.second;
                // Throws NullPointerException here if the adapter is null.
                groupAdapter.getClass();
                btn.setOnClickListener(new CheckActionListener(this.position, 0, groupAdapter, (ItemViewHolder) this.first, isChecked));
                break;
            }
            case 1: {
                btn.setOnClickListener(new ChildCheckListener(this, isChecked, 0));
                break;
            }
            case 2: {
                btn.setOnClickListener(new ChildCheckListener(this, isChecked, 1));
                break;
            }
            default: {
                DupAdapter dupAdapter = (DupAdapter) this.second;
                dupAdapter.getClass();
                btn.setOnClickListener(new CheckActionListener(this.position, 1, dupAdapter, (ItemState) this.first, isChecked));
                break;
            }
        }
    }
}
