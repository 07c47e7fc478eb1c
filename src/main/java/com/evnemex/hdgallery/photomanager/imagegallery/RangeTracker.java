/*
 * Stores the latest start and end values and copies them into minStart and minEnd, crossing them
 * over when swapped is set.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class RangeTracker {
    public int maxEnd;
    public int maxStart;
    public boolean hasValue;
    public int lastEnd;
    public int lastStart;
    public int minEnd;
    public int minStart;
    public boolean swapped;

    public final void updateRange(int start, int end) {
        this.lastStart = start;
        this.lastEnd = end;
        this.hasValue = true;
        // When swapped, end feeds minStart and start feeds minEnd: updateRange(3, 9) sets minStart
        // to 9 and minEnd to 3.
        if (this.swapped) {
            // Integer.MIN_VALUE leaves the matching minimum unchanged.
            if (end != Integer.MIN_VALUE) {
                this.minStart = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.minEnd = start;
                return;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                this.minStart = start;
            }
            if (end != Integer.MIN_VALUE) {
                this.minEnd = end;
            }
        }
    }
}
