/*
 * Scrolls a picker's scroll view horizontally to the tick for an index. The index is clamped into
 * the picker's range and turned into an offset from the range minimum, then multiplied by the tick
 * interval width to get pixels.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.AdjustPic.Picker.PickerRValue;

public final class ScrollToIndexTask implements Runnable {
    public final PickerRValue scrollTape;
    public final int scrollIndex;
    public final boolean isSmoothScroll;

    public ScrollToIndexTask(PickerRValue scrollTape, int scrollIndex, boolean isSmoothScroll) {
        this.scrollTape = scrollTape;
        this.scrollIndex = scrollIndex;
        this.isSmoothScroll = isSmoothScroll;
    }

    @Override
    public final void run() {
        final PickerRValue scrollTape = this.scrollTape;
        int scrollIndex = this.scrollIndex;
        // Example with min 10, max 50 and width 20: index 5 gives offset 0, index 30 gives 20 and
        // index 70 gives 40, so x is 0, 400 or 800 pixels.
        if (this.scrollIndex < scrollTape.range.getMinValue()) {
            scrollIndex = 0;
        } else {
            if (this.scrollIndex > scrollTape.range.getMaxValue()) {
                scrollIndex = scrollTape.range.getMaxValue();
                final int value = scrollTape.range.getMinValue();
                scrollIndex -= value;
            } else {
                scrollIndex -= scrollTape.range.getMinValue();
            }
        }
        // smoothScrollTo animates while scrollTo jumps at once; the vertical coordinate is always
        // 0.
        if (this.isSmoothScroll) {
            scrollTape.scrollView.smoothScrollTo(scrollIndex * scrollTape.range.getIndicatorIntervalWidth(), 0);
        } else {
            scrollTape.scrollView.scrollTo(scrollIndex * scrollTape.range.getIndicatorIntervalWidth(), 0);
        }
    }
}
