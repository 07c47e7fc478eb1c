/*
 * One-shot layout listener for the album detail list. Once the list has laid out, it stores the
 * media holder at a given position as the target of a TransitionElementCallback, then resumes the
 * activity's postponed enter transition.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.DetailAlbum_Adap;

public final class PostponedTransitionLayoutListener implements View.OnLayoutChangeListener {
    public final Act_BaseDetailAlbum album;
    public final int position;
    public final TransitionElementCallback callback;

    public PostponedTransitionLayoutListener(Act_BaseDetailAlbum act_BaseDetailAlbum, int i, TransitionElementCallback transitionElementCallback) {
        this.album = act_BaseDetailAlbum;
        this.position = i;
        this.callback = transitionElementCallback;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Act_BaseDetailAlbum act_BaseDetailAlbum = this.album;
        act_BaseDetailAlbum.recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.ViewHolder findViewHolder = act_BaseDetailAlbum.recyclerView.findViewHolderForAdapterPosition(this.position);
        // When there is no holder at that position, or the holder is not a media holder, the
        // target keeps its previous value. The callback ignores a null target.
        if (!(findViewHolder == null || findViewHolder.itemView == null || !(findViewHolder instanceof DetailAlbum_Adap.HolderMediaViewBase))) {
            this.callback.target = (DetailAlbum_Adap.HolderMediaViewBase) findViewHolder;
        }
        // This runs on every path, so the postponed transition always resumes, even without a
        // target.
        act_BaseDetailAlbum.startPostponedEnterTransition();
    }
}
