package com.evnemex.hdgallery.photomanager.imagegallery;

public final class KeyframeTimeline implements SeekableTimeline {

    /**
     * Values and keys share the same index.
     */
    public final long[] values, keys;

    /**
     * The start time of the timeline.
     */
    public final long startTime;

    /**
     * The end time of the timeline.
     */
    public final long endTime;

    /**
     * Create the timeline from paired values/keys.
     * @param values the values of the time stamp.
     * @param keys the time stamp of given values.
     * @param startTime the start time of this timeline.
     * @param endTime the end time of this timeline.
     */
    public KeyframeTimeline(long[] values, long[] keys, long startTime, long endTime) {
        this.values = values; this.keys = keys;
        this.startTime = startTime; this.endTime = endTime;
    }

    @Override
    public final long getStartTime() { return startTime; }

    @Override
    public final long getEndTime() { return endTime; }

    @Override
    public final boolean isSeekable() { return true; }

    @Override
    public final long getValueAt(long time) {
        int index = Constants.searchIndex(keys, time, true);
        return values[index];
    }

    @Override
    public final TimeRange getRangeAt(long time) {
        int index = Constants.searchIndex(values, time, true);
        TimePoint timePoint = new TimePoint(values[index], keys[index]);
        // Pair with the following point when the time falls between two entries
        if (values[index] < time && index != values.length - 1) {
            TimePoint timePoint1 = new TimePoint(values[index + 1], keys[index + 1]);
            return new TimeRange(timePoint, timePoint1);
        } else {
            return new TimeRange(timePoint, timePoint);
        }
    }
}
