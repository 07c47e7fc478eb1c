/*
 * Keeps a type code, but execute throws ErrorFactory.createError's result for the callback
 * regardless of that code.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SimpleErrorThrower implements PlayerCallbackAction {
    public final int type;

    public SimpleErrorThrower(final int type) {
        this.type = type;
    }

    @Override
    public final void execute(final PlayerCallback callback) {
        int selected = this.type;
        throw ErrorFactory.createError(callback);
    }
}
