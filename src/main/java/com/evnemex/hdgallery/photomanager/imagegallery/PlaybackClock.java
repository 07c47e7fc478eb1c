/*
 * Tracks a media position in microseconds that advances with SystemClock.elapsedRealtime while
 * started. positionUs is the base position, and startTimeMs is the realtime reading taken when
 * that base was set; getPositionUs adds the elapsed time scaled by the PlaybackSpeed. clock must
 * be set before start or resetPosition, and playbackParameters before reading the position while
 * started, because both are cast and dereferenced.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.SystemClock;

public final class PlaybackClock implements MediaPositionSource {
    public Object clock;
    public boolean started;
    public Object playbackParameters;
    public long positionUs;
    public long startTimeMs;

    public PlaybackClock() {
    }

    /**
     * Example: j=1000, i=5 gives startTimeMs 1005; start() later replaces it with the current
     * realtime.
     */
    public PlaybackClock(long j, int i) {
        this.positionUs = j;
        this.startTimeMs = j + i;
    }

    @Override
    public PlaybackSpeed getPlaybackParameters() {
        return (PlaybackSpeed) this.playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long j = this.positionUs;
        if (!this.started) {
            return j;
        }
        ((Clock2) this.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMs;
        // At speed 1.0 the elapsed milliseconds go through SpeedScaler.msToUs; otherwise, for
        // example, 250 ms is multiplied by scaledUsPerMs.
        return j + (((PlaybackSpeed) this.playbackParameters).speed == 1.0f ? SpeedScaler.msToUs(elapsedRealtime) : elapsedRealtime * ((PlaybackSpeed) this.playbackParameters).scaledUsPerMs);
    }

    @Override
    public void setPlaybackParameters(PlaybackSpeed playbackParameters) {
        if (this.started) {
            // Folds the time elapsed at the old speed into the base first, so the new speed
            // applies only from this point.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    public void resetPosition(long j) {
        this.positionUs = j;
        // When stopped, only the base moves; start() will take a fresh realtime reading.
        if (this.started) {
            ((Clock2) this.clock).getClass();
            this.startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        // A repeated start keeps the original start time, so elapsed time is not lost.
        if (this.started) {
            return;
        }
        ((Clock2) this.clock).getClass();
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
