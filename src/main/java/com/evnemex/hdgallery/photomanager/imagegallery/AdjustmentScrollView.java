/*
 * Scrolling drives a live image adjustment: each scroll change reads the picker's current value
 * and pushes it into the listening Adjustment_Frag for the selected bottom-navigation item. It
 * then records the scroll time and may post scrollRunnable after 100 ms; flings are ignored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.AdjustPic.Picker.PickerRValue;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Adjustment_Frag;

public final class AdjustmentScrollView extends HorizontalScrollView {

    public EndActionRunnable scrollRunnable;
    public long lastScrollTime;
    public PickerRValue picker;

    public AdjustmentScrollView(Context context) {
        super(context);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (picker != null) {
            PickerRValue pr = picker;
            PickerListener listener = pr.listener;
            if (listener != null) {
                int liveValue = pr.getCurrentValue();
                // The listener is cast without a check, so it must be an Adjustment_Frag.
                Adjustment_Frag fragment = (Adjustment_Frag) listener;

                int savedValue = fragment.getSavedValue(fragment.bottomNav.getSelectedItemId());

                // A value equal to the saved one is skipped, except zero, which is always stored,
                // shown, applied and rendered again.
                if (savedValue != liveValue || liveValue == 0) {
                    int s = fragment.bottomNav.getSelectedItemId();
                    fragment.progressMap.put(s, liveValue);
                    fragment.tvProg.setText(String.valueOf(liveValue));
                    fragment.applyAdjustmentValue(fragment.bottomNav.getSelectedItemId(), liveValue);
                    fragment.gpuImageView.requestRender();
                }
            }
            // lastScrollTime defaults to 0, so the delayed post runs only once something sets it
            // to -1; later scrolls just refresh the timestamp.
            if (lastScrollTime == -1) {
                postDelayed(this.scrollRunnable, 100);
            }
            lastScrollTime = System.currentTimeMillis();
        }
    }

    // Flinging is disabled.
    @Override
    public final void fling(int velocityX) {
    }
}
