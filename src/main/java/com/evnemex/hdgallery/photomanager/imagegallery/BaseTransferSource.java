package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Base for data sources that report transfer start, bytes and end to their listeners. Each
 * listener is cast to BandwidthEstimator, so any other TransferListener type throws
 * ClassCastException once a transfer is reported.
 */
public abstract class BaseTransferSource implements DataSource3 {
    public final ArrayList listeners;
    public int listenerCount;
    public DataSpec currentSpec;
    public final boolean trackingEnabled;

    /**
     * @param trackingEnabled Whether registered {@link TransferListener}s record data
     *                        transfers from this source.
     */
    public BaseTransferSource(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        listeners = new ArrayList<>(1);
    }
    @Override
    public final void addTransferListener(TransferListener listener) {
        if (listener == null) throw new NullPointerException();
        // Duplicates are ignored, so each listener is counted and notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCount++;
        }
    }

    /**
     * Records the start of a transfer for the given {@link DataSpec} with each registered
     * listener.
     *
     * @param dataSpec The spec of the data being transferred.
     */
    public final void transferStarted(DataSpec dataSpec) {
        this.currentSpec = dataSpec;

        for (int i = 0; i < listenerCount; i++) {
            BandwidthEstimator meter = (BandwidthEstimator) listeners.get(i);
            synchronized (meter) {
                if (trackingEnabled) {
                    // The first open stream starts a new sample.
                    if (meter.streamCount == 0) {
                        meter.sampleStartTimeMs = SystemClock.elapsedRealtime();
                    }
                    meter.streamCount++;
                }
            }
        }
    }

    /**
     * Adds a chunk of transferred data to each listener's current sample.
     *
     * @param bytesTransferred The number of bytes transferred.
     */
    public final void bytesTransferred(int bytesTransferred) {
        for (int i = 0; i < listenerCount; i++) {
            BandwidthEstimator meter = (BandwidthEstimator) listeners.get(i);
            synchronized (meter) {
                if (trackingEnabled) {
                    meter.sampleBytesTransferred += (long) bytesTransferred;
                }
            }
        }
    }

    public final void notifyTransferInitializing() {
        // Listeners take no action when a transfer initializes.
    }

    /**
     * Ends the current data transfer and updates each listener's bitrate estimate.
     */
    public final void transferEnded() {
        for (int i = 0; i < listenerCount; i++) {
            BandwidthEstimator meter = (BandwidthEstimator) listeners.get(i);
            synchronized (meter) {
                if (trackingEnabled) {
                    // Each transferEnded call must follow a matching transferStarted for this
                    // meter.
                    Checks.checkState(meter.streamCount > 0);
                    long nowMs = SystemClock.elapsedRealtime();
                    // Elapsed time is narrowed to int milliseconds.
                    int sampleElapsedTimeMs = (int) (nowMs - meter.sampleStartTimeMs);
                    meter.totalElapsedTimeMs += (long) sampleElapsedTimeMs;
                    long totalBytes = meter.totalBytesTransferred;
                    long sampleBytes = meter.sampleBytesTransferred;
                    meter.totalBytesTransferred = totalBytes + sampleBytes;
                    // A sample is recorded only if time has passed. For example, 100000 bytes in
                    // 500 ms gives 1,600,000 bits/s with weight 316. When no time has passed, the
                    // sample bytes and start time are kept.
                    if (sampleElapsedTimeMs > 0) {
                        // Sample value in bits per second, weighted by the square root of the byte count.
                        meter.slidingPercentile.addSample(sampleBytes * 8000.0F / sampleElapsedTimeMs, (int) Math.sqrt(sampleBytes));
                        // The estimate is published only after 2000 ms in total or 524288 bytes in
                        // total. Until then, bitrateEstimate keeps its previous value.
                        if (meter.totalElapsedTimeMs >= 2000L || meter.totalBytesTransferred >= 524288L) {
                            meter.bitrateEstimate = (long) meter.slidingPercentile.getPercentile();
                        }
                        meter.notifyBandwidthSample(sampleElapsedTimeMs, meter.sampleBytesTransferred, meter.bitrateEstimate);
                        // The next sample starts now, because other streams on this meter may
                        // still be open.
                        meter.sampleStartTimeMs = nowMs;
                        meter.sampleBytesTransferred = 0L;
                    }
                    meter.streamCount--;
                }
            }
        }
        currentSpec = null;
    }

}
