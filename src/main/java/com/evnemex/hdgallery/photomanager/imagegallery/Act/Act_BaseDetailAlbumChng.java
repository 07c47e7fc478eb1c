/*
 * Layout-change listener that animates the album item at newPos from the rectangle stored in
 * Act_BaseDetailAlbum (mTranX, mTranY, mTranWidth, mTranHeight) back to its own place and size
 * once the RecyclerView has laid out. It removes itself on the first callback, and when the 300 ms
 * animation ends it hands the view to Act_BaseDetailAlbumRun, which resets its elevation.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.SettleInterpolator;

public class Act_BaseDetailAlbumChng implements View.OnLayoutChangeListener {
    public final int newPos;
    public final Act_BaseDetailAlbum actBaseDetailAlbum;

    public Act_BaseDetailAlbumChng(Act_BaseDetailAlbum actBaseDetailAlbum, int newPos) {
        this.actBaseDetailAlbum = actBaseDetailAlbum;
        this.newPos = newPos;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so that the animation starts only once, even though later layouts would
        // call this again.
        actBaseDetailAlbum.recyclerView.removeOnLayoutChangeListener(this);
        final RecyclerView.ViewHolder vh = actBaseDetailAlbum.recyclerView.findViewHolderForAdapterPosition(newPos);
        // No holder means the item is not laid out, so nothing is animated.
        if (vh == null || vh.itemView == null) {
            return;
        }
        int[] loc = new int[2];
        vh.itemView.getLocationOnScreen(loc);
        final float startX = actBaseDetailAlbum.mTranX;
        final float startY = actBaseDetailAlbum.mTranY;
        // The scale maps the item's size onto the stored size; for example, a stored width of 200
        // on a 400-wide item starts at 0.5 and animates to 1.
        final float scaleX = actBaseDetailAlbum.mTranWidth / (float) vh.itemView.getWidth();
        final float scaleY = actBaseDetailAlbum.mTranHeight / (float) vh.itemView.getHeight();

        final View valView = vh.itemView;
        // Raised so the item draws above its neighbours while it moves.
        vh.itemView.setElevation(1.0f);
        vh.itemView.setTranslationX(startX);
        vh.itemView.setTranslationY(startY);
        vh.itemView.setScaleX(scaleX);
        vh.itemView.setScaleY(scaleY);
        vh.itemView.animate()
                .translationX(0).translationY(0)
                .scaleY(1).scaleX(1)
                .setDuration(300L)
                .setInterpolator(new SettleInterpolator(1))
                .withLayer().withEndAction(new Act_BaseDetailAlbumRun(this,valView)).start();
    }
}
