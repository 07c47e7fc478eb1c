/*
 * One-shot layout listener that plays an enter animation on the item at one adapter position of an
 * album detail list. After the next layout it moves that item to the activity's stored transition
 * offset and size. It then animates the item back to its own place at full scale.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;

public final class EnterAnimationLayoutListener implements View.OnLayoutChangeListener {
    public final Act_BaseDetailAlbum album;
    public final int position;

    public EnterAnimationLayoutListener(Act_BaseDetailAlbum act_BaseDetailAlbum, int i) {
        this.album = act_BaseDetailAlbum;
        this.position = i;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Act_BaseDetailAlbum act_BaseDetailAlbum = this.album;
        // The listener is removed first so that later layout passes do not restart the animation.
        act_BaseDetailAlbum.recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.ViewHolder findViewHolder = act_BaseDetailAlbum.recyclerView.findViewHolderForAdapterPosition(this.position);
        // If no holder is laid out at that position, nothing is animated.
        if (findViewHolder != null) {
            View view2 = findViewHolder.itemView;
            if (view2 != null) {
                view2.getLocationOnScreen(new int[2]);
                float f = act_BaseDetailAlbum.transitionX;
                float f2 = act_BaseDetailAlbum.transitionY;
                // Each scale factor maps the laid-out size onto the stored source size. For
                // example, an itemWidth of 200 over a view 400 pixels wide gives 0.5.
                float width = ((float) act_BaseDetailAlbum.itemWidth) / ((float) view2.getWidth());
                float height = ((float) act_BaseDetailAlbum.transitionHeight) / ((float) view2.getHeight());
                // start from the source bounds and animate back to the item's own layout
                view2.setElevation(1.0f);
                view2.setTranslationX(f);
                view2.setTranslationY(f2);
                view2.setScaleX(width);
                view2.setScaleY(height);
                // The animation runs for 300 ms on a hardware layer, and the end action receives
                // the same view.
                view2.animate().translationX(0.0f).translationY(0.0f).scaleY(1.0f).scaleX(1.0f).setDuration(300).setInterpolator(new AnimInterpolator(2)).withLayer().withEndAction(new EndActionRunnable(view2, 0)).start();
            }
        }
    }
}
