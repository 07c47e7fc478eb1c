/*
 * A one-argument function that cancels its stored job each time it is invoked, ignores the
 * argument and returns UnitResult.INSTANCE.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CancelOnInvoke extends Lambda implements SingleArgFunction {
    public final int caseId;
    public final Cancellable job;

    public CancelOnInvoke(Cancellable call, int caseId) {
        super(1);
        this.caseId = caseId;
        this.job = call;
    }

    @Override
    public final Object invoke(Object th) {
        // Every caseId, including unknown values, reaches the same cancel call, so caseId never
        // changes the behavior.
        switch (caseId) {
            case 0:
                job.cancel();
                break;
            case 1:
                job.cancel();
                break;
            default:
                job.cancel();
                break;
        }
        return UnitResult.INSTANCE;
    }
}
