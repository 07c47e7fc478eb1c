/*
 * Runs a one-time entry animation on an Act_BaseDetailAlbum's RecyclerView: after the list lays
 * out, each visible child bound to a MediaItem is moved to the point (transitionX, transitionY)
 * and then slides back to its own place over 300 ms. kind 0 is the only value with a branch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;

import java.util.ArrayList;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener
{

    public final int kind;
    public final Object target;

    public LayoutChangeHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                final Act_BaseDetailAlbum act_BaseDetailAlbum = (Act_BaseDetailAlbum)this.target;
                // Removed before any work, so the listener fires once and later layout passes do
                // not restart the animation.
                act_BaseDetailAlbum.recyclerView.removeOnLayoutChangeListener(this);
                try {
                    for (int childCount = act_BaseDetailAlbum.recyclerView.getChildCount(), i = 0; i < childCount; ++i) {
                        final DetailAlbumAdapter albumAdapter = act_BaseDetailAlbum.albumAdapter;
                        final ArrayList items = albumAdapter.items;
                        // Children after the ad slot map to the previous item
                        int n10;
                        if (albumAdapter.hasAdSlot()) {
                            // Example with span count 3 and an ad slot: child 2 reads item 2 and
                            // child 5 reads item 4, since only indexes above the span count are
                            // shifted down by one.
                            if (i > DetailAlbumAdapter.getSpanCount()) {
                                n10 = i - 1;
                            }
                            else {
                                n10 = i;
                            }
                        }
                        else {
                            n10 = i;
                        }
                        // Only media cells animate; items of other types stay where they are.
                        if (items.get(n10) instanceof MediaItem) {
                            final View child = act_BaseDetailAlbum.recyclerView.getChildAt(i);
                            // Translation is the target minus the current edge, so the child is
                            // first drawn at the target. Example: getLeft() 200 and transitionX 50
                            // give translationX -150, which then animates to 0.
                            child.setTranslationX(act_BaseDetailAlbum.transitionX - child.getLeft());
                            child.setTranslationY(act_BaseDetailAlbum.transitionY - child.getTop());
                            child.animate().translationX(0.0f).translationY(0.0f).setDuration(300L).setInterpolator(new AnimInterpolator(2)).withLayer().start();
                        }
                    }
                }
                catch (Exception ex) {}
                return;
            }
        }
    }
}
