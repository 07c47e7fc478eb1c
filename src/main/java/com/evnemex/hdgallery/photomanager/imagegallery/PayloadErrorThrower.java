/*
 * Holds a type code and a payload, yet execute ignores both and always throws the error that
 * ErrorFactory.createError builds from the given callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class PayloadErrorThrower implements PlayerCallbackAction {
    public final int type;
    public final Object payload;

    public PayloadErrorThrower(final ImageGalleryHost imageGalleryHost, final Object payload, final int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void execute(final PlayerCallback callback) {
        int selected = this.type;
        throw ErrorFactory.createError(callback);
    }
}
