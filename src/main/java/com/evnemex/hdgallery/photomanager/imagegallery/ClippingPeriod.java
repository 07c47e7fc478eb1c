/*
 * Wraps another SourcePeriod so that the positions it hands back stay within 0..endUs. prepare
 * stores the caller's callback and registers this object as the wrapped period's callback, so its
 * events are re-reported with this wrapper as the source; prepare must run before those events
 * arrive. selectTracks unwraps ClippingSampleStream entries, lets the wrapped period choose, then
 * rewraps the result. Positions returned by selectTracks, seekToUs and readDiscontinuity are
 * checked, and buffered and deadline values at or past endUs become Long.MIN_VALUE.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

// Wraps a period and keeps the positions it reports within endUs (Long.MIN_VALUE means no end).
public final class ClippingPeriod implements SourcePeriod, PeriodCallback {
    /**
     * Held as Object and cast at each use: to SourcePeriod for playback calls, and to
     * ElapsedTracker for the timing calls, which throw ClassCastException unless the wrapped
     * period also implements that interface.
     */
    public final Object period;
    public final long endUs;
    /**
     * Set only by prepare; onPrepared and onContinueLoadingRequested dereference it, so an event
     * arriving before prepare throws NullPointerException.
     */
    public PeriodCallback callback;
    /**
     * Holds one wrapper per slot of the stream array last passed to selectTracks, or null where
     * that slot is empty; seekToUs clears their resetPending flags.
     */
    public ClippingSampleStream[] sampleStreams = new ClippingSampleStream[0];
    // -9223372036854775807L marks that no discontinuity is pending.
    public long pendingDiscontinuityUs = 0L;

    public ClippingPeriod(SourcePeriod period, long durationUs) {
        this.period = period;
        this.endUs = durationUs;
    }

    @Override
    public void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        ((SourcePeriod) this.period).prepare(this, positionUs);
    }

    @Override
    public void maybeThrowPrepareError() {
        ((SourcePeriod) this.period).maybeThrowPrepareError();
    }

    @Override
    public Group getTrackGroups() {
        return ((SourcePeriod) this.period).getTrackGroups();
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                             SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Rebuilt on each call to match streams in length; every non-null entry of streams must be
        // a ClippingSampleStream, or the cast below throws ClassCastException.
        this.sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] internalStreams = new SampleStream[streams.length];
        int index = 0;

        // Unwrap the clipping streams before handing them to the wrapped period.
        while (true) {
            int length = streams.length;
            if (index >= length) {
                break;
            }

            this.sampleStreams[index] = (ClippingSampleStream) streams[index];
            internalStreams[index] = this.sampleStreams[index] != null ? this.sampleStreams[index].stream : null;
            ++index;
        }

        // The wrapped period sees only the inner streams and may replace entries of
        // internalStreams, which the loop below reads back.
        long tracksResult = ((SourcePeriod) this.period).selectTracks(selections, mayRetainStreamFlags,
                internalStreams, streamResetFlags, positionUs);
        // Selecting tracks drops any pending discontinuity, including the 0 the field starts with.
        this.pendingDiscontinuityUs = -9223372036854775807L;

        boolean withinRange;
        // A result equal to the requested position always passes; any other must lie in 0..endUs.
        // Example: endUs 5_000_000, request 1_000_000 and result 6_000_000 gives false to
        // ContinuationsKt.check.
        if (tracksResult != positionUs) {
            if (tracksResult >= 0L && (this.endUs == Long.MIN_VALUE || tracksResult <= this.endUs)) {
                withinRange = true;
            } else {
                withinRange = false;
            }
        } else {
            withinRange = true;
        }

        ContinuationsKt.check(withinRange);
        index = 0;

        // Wrap the streams chosen by the wrapped period again, reusing unchanged wrappers.
        while (true) {
            int length = streams.length;
            if (index >= length) {
                return tracksResult;
            }

            SampleStream stream = internalStreams[index];
            if (stream == null) {
                this.sampleStreams[index] = null;
            } else if (this.sampleStreams[index] == null || this.sampleStreams[index].stream != stream) {
                this.sampleStreams[index] = new ClippingSampleStream(this, stream);
            }

            // Writing back into the caller's array means the caller holds wrappers, never the
            // wrapped period's own streams.
            streams[index] = this.sampleStreams[index];
            ++index;
        }
    }

    @Override
    public long readDiscontinuity() {
        if (this.hasPendingDiscontinuity()) {
            // The field is cleared before the recursive call, so that call takes the else branch
            // and asks the wrapped period. A discontinuity from the wrapped period wins; pendingUs
            // is returned only when it reports none. Example: pending 0 and no wrapped
            // discontinuity gives 0.
            long pendingUs = this.pendingDiscontinuityUs;
            this.pendingDiscontinuityUs = -9223372036854775807L;
            long discontinuityUs = this.readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : pendingUs;
        } else {
            long discontinuityUs = ((SourcePeriod) this.period).readDiscontinuity();
            if (discontinuityUs == -9223372036854775807L) {
                return -9223372036854775807L;
            } else {
                // A real discontinuity from the wrapped period must be non-negative and, when an
                // end is set, not after endUs.
                ContinuationsKt.check(discontinuityUs >= 0L);
                ContinuationsKt.check(this.endUs == Long.MIN_VALUE || discontinuityUs <= this.endUs);
                return discontinuityUs;
            }
        }
    }

    @Override
    public long getElapsedMillis() {
        long bufferedPositionUs = ((ElapsedTracker) this.period).getElapsedMillis();
        // The comparison is strict, so a value equal to endUs counts as the end: with endUs
        // 5_000_000, 4_999_999 passes through and 5_000_000 becomes Long.MIN_VALUE.
        return bufferedPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || bufferedPositionUs < this.endUs) ? bufferedPositionUs : Long.MIN_VALUE;
    }

    @Override
    public long seekToUs(long positionUs) {
        // A seek cancels the pending discontinuity and each wrapper's resetPending flag before the
        // wrapped period moves.
        this.pendingDiscontinuityUs = -9223372036854775807L;
        ClippingSampleStream[] clippingStreams = this.sampleStreams;
        int length = clippingStreams.length;

        for (int i = 0; i < length; ++i) {
            ClippingSampleStream clippingStream = clippingStreams[i];
            if (clippingStream != null) {
                clippingStream.resetPending = false;
            }
        }

        long seekUs = ((SourcePeriod) this.period).seekToUs(positionUs);

        boolean withinRange;
        if (seekUs != positionUs) {
            if (seekUs >= 0L && (this.endUs == Long.MIN_VALUE || seekUs <= this.endUs)) {
                withinRange = true;
            } else {
                withinRange = false;
            }
        } else {
            withinRange = true;
        }

        ContinuationsKt.check(withinRange);
        return seekUs;
    }

    /**
     * The field starts at 0, so this reports true until selectTracks, seekToUs or
     * readDiscontinuity sets the sentinel.
     */
    public boolean hasPendingDiscontinuity() {
        return this.pendingDiscontinuityUs != -9223372036854775807L;
    }

    @Override
    public void discardBuffer(long longValue) {
        ((SourcePeriod) this.period).discardBuffer(longValue);
    }

    @Override
    public long adjustSeekPositionUs(long positionUs, NonNegativeLongPair nonNegativeLongPair) {
        // A seek to 0 returns 0 directly, without consulting the wrapped period.
        if (positionUs == 0L) {
            return 0L;
        } else {
            // The first value is bounded by 0 and positionUs. The second is bounded by 0 and the
            // time left before endUs, or by Long.MAX_VALUE when there is no end. For endUs
            // 10_000_000 and positionUs 8_000_000, the bounds are 0..8_000_000 and 0..2_000_000. A
            // new pair is built only when a value changes.
            long first = EqualityUtils.clamp(nonNegativeLongPair.firstValue, 0L, positionUs);
            long second = nonNegativeLongPair.secondValue;
            long secondValue = this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs;
            NonNegativeLongPair adjustedPair = nonNegativeLongPair;
            long second1 = EqualityUtils.clamp(second, 0L, secondValue);
            if (first != nonNegativeLongPair.firstValue || second1 != nonNegativeLongPair.secondValue) {
                adjustedPair = new NonNegativeLongPair(first, second1);
            }

            return ((SourcePeriod) this.period).adjustSeekPositionUs(positionUs, adjustedPair);
        }
    }

    @Override
    public long getDeadlineMillis() {
        long endTimeUs = ((ElapsedTracker) this.period).getDeadlineMillis();
        return endTimeUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || endTimeUs < this.endUs) ? endTimeUs : Long.MIN_VALUE;
    }

    @Override
    public void setDeadlineMillis(long deadlineMillis) {
        ((ElapsedTracker) this.period).setDeadlineMillis(deadlineMillis);
    }

    @Override
    public boolean isExpired(long timeMillis) {
        return ((ElapsedTracker) this.period).isExpired(timeMillis);
    }

    @Override
    public boolean isRunning() {
        return ((ElapsedTracker) this.period).isRunning();
    }

    @Override
    public void onPrepared(SourcePeriod source) {
        // Re-reports the wrapped period's events with this wrapper as the source.
        this.callback.onPrepared(this);
    }

    @Override
    public void onContinueLoadingRequested(ElapsedTracker source) {
        this.callback.onContinueLoadingRequested(this);
    }
}
