/*
 * Sends session events through a transport from the supplied factory. Each report call creates a
 * new JSON transport named FIREBASE_APPQUALITY_SESSION and schedules the event at default
 * priority.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SessionEventReporter {
    public final ValueSupplier<Marker2> transportFactory;

    public SessionEventReporter(ValueSupplier<Marker2> valueSupplier) {
        NullChecks.checkNotNull(valueSupplier, "transportFactoryProvider");
        this.transportFactory = valueSupplier;
    }

    public final void report(SessionEvent sessionEvent) {
        ((DefaultTransportFactory) this.transportFactory.get()).createTransport("FIREBASE_APPQUALITY_SESSION", new PayloadEncoding("json"), new FailureHandler(this, 11)).schedule(new TransportEvent(sessionEvent, EventPriority.DEFAULT, null), new ResultCallback2(27));
    }
}
