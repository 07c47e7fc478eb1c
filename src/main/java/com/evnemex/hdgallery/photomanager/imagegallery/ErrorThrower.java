/*
 * Maps a numeric type code to one of three outcomes for a PlayerCallback. Codes 0 through 11 throw
 * whatever ErrorFactory.createError builds from the callback. Code 12 reports a release-timeout
 * error to the callback and returns normally. Any other code tells the callback to proceed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ErrorThrower implements PlayerCallbackAction {
    public final int type;

    public ErrorThrower(final int type) {
        this.type = type;
    }

    @Override
    public final void execute(final PlayerCallback callback) {
        // Codes 0 to 11 share the same branch body, so which of them is stored makes no difference
        // to what is thrown.
        switch (this.type) {
            case 0:
                throw ErrorFactory.createError(callback);
            case 1:
                throw ErrorFactory.createError(callback);
            case 2:
                throw ErrorFactory.createError(callback);
            case 3:
                throw ErrorFactory.createError(callback);
            case 4:
                throw ErrorFactory.createError(callback);
            case 5:
                throw ErrorFactory.createError(callback);
            case 6:
                throw ErrorFactory.createError(callback);
            case 7:
                throw ErrorFactory.createError(callback);
            case 8:
                throw ErrorFactory.createError(callback);
            case 9:
                throw ErrorFactory.createError(callback);
            case 10:
                throw ErrorFactory.createError(callback);
            case 11:
                throw ErrorFactory.createError(callback);
            case 12:
                // Unlike the throwing cases, the timeout is wrapped in a PlaybackErrorInfo and
                // handed to report, so execute returns without an exception.
                final PlayerTimeoutException timeout = new PlayerTimeoutException("Player release timed out.");
                final PlaybackErrorInfo playbackErrorInfo = new PlaybackErrorInfo(1, timeout, null, -1, null, 4, false);
                callback.report(playbackErrorInfo);
                return;
            default:
                callback.proceed();
                return;
        }
    }
}
