/*
 * Combines several MessageFactory instances and answers each request through whichever of them
 * supports the requested message class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CompositeMessageFactory implements MessageFactory {
    /**
     * Scanned in array order, so when two factories accept the same class the earlier one wins.
     * With an empty array, canCreate returns false and create always throws.
     */
    public MessageFactory[] factories;

    // Delegates to the first factory that supports the given type
    @Override
    public final MessageMetadata create(Class cls) {
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.canCreate(cls)) {
                return messageFactory.create(cls);
            }
        }
        // Reached only when no factory accepts cls, which includes the case of an empty factories
        // array.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean canCreate(Class cls) {
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.canCreate(cls)) {
                return true;
            }
        }
        return false;
    }
}
