/*
 * Wraps a SeekIndex and passes seekability and duration through unchanged. getSeekPoints keeps the
 * delegate's times but adds the DataOffsets position offset to both returned positions.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Seek index that shifts every seek position of a delegate by a fixed offset.
 */
public final class OffsetSeekMap implements SeekIndex {

    public final DataOffsets timing;
    public final SeekIndex delegate;

    public OffsetSeekMap(DataOffsets timing, SeekIndex delegate) {
        this.timing = timing;
        this.delegate = delegate;
    }

    @Override
    public boolean isSeekable() {
        return delegate.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }

    @Override
    public TimeRange getSeekPoints(long timeUs) {
        TimeRange rd = delegate.getSeekPoints(timeUs);
        // Example: delegate positions 100 and 500 with an offset of 40 become 140 and 540; the
        // offset is read afresh on each call.
        return new TimeRange(new TimePoint(rd.first.timeUs,
                rd.first.position + timing.positionOffset),
                new TimePoint(rd.second.timeUs,
                        rd.second.position + timing.positionOffset));
    }
}
