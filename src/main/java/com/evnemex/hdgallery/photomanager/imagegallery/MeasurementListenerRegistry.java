/*
 * Registers a forwarder wrapping this registry with the measurement SDK when built, and keeps the
 * event sink and a set of seen events for it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class MeasurementListenerRegistry {
    public final MediaRepository eventSink;
    public final HashSet seenEvents;

    public MeasurementListenerRegistry(AppMeasurementSdk appMeasurementSdk, MediaRepository mediaRepository) {
        this.eventSink = mediaRepository;
        appMeasurementSdk.registerOnMeasurementEventListener(new MeasurementEventForwarder(this));
        // The set is assigned after registration, when the forwarder is already attached.
        this.seenEvents = new HashSet();
    }
}
