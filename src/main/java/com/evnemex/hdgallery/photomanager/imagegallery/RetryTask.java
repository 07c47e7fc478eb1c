/*
 * A task that reschedules its upload target one attempt later. For example, attempt 2 asks the
 * uploader's scheduler for attempt 3 with the flag false. execute always returns null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class RetryTask implements TaskBody {
    public final UploadCoordinator uploader;
    public final UploadTarget target;
    public final int attempt;

    public RetryTask(UploadCoordinator uploader, UploadTarget target, int attempt) {
        this.uploader = uploader;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        int nextAttempt = attempt + 1;
        uploader.scheduler.schedule(target, nextAttempt, false);
        return null;
    }
}
