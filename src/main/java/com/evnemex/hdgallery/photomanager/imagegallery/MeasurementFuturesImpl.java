/*
 * Turns service calls into futures. getStatus, registerSource and registerTrigger each build a
 * block object holding this instance and their arguments, start it through CharClassifier.async on
 * the context made from DefaultDispatcher.io, and wrap the result with Converters.asFuture.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementFuturesImpl extends MeasurementFutures {
    /**
     * Set once in the constructor and reached by the blocks through the this reference they are
     * given.
     */
    public final MeasurementApi service;

    public MeasurementFuturesImpl(MeasurementApi service) {
        this.service = service;
    }

    @Override
    public ResultFuture getStatus() {
        // Each call builds a new block, so every call starts its own work.
        return Converters.asFuture(CharClassifier.async(MapSource.toContext(DefaultDispatcher.io), new StatusSuspendBlock(this, null)));
    }

    public ResultFuture deleteRegistrations(RegistrationDeletionRequest deletionRequest) {
        throw new NullPointerException();
    }

    @Override
    public ResultFuture registerSource(Uri attributionSource, InputEvent event) {
        return Converters.asFuture(CharClassifier.async(MapSource.toContext(DefaultDispatcher.io), new RegisterSourceBlock(this, attributionSource, event, null)));
    }

    @Override
    public ResultFuture registerTrigger(Uri trigger) {
        return Converters.asFuture(CharClassifier.async(MapSource.toContext(DefaultDispatcher.io), new RegisterTriggerBlock(this, trigger, null)));
    }

    public ResultFuture registerWebSource(WebSourceRequest request) {
        throw new NullPointerException();
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        throw new NullPointerException();
    }

    public ResultFuture registerAppSource(WindowInsetsBase request) {
        throw new NullPointerException();
    }
}
