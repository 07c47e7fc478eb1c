/*
 * Represents a component that carries only error messages. The message constructor records one
 * error through the inherited addError, the name and descriptions it reports are fixed or empty,
 * and it refuses values.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class ErrorDirectory
        extends BaseComponent {
    public ErrorDirectory(String errorMessage) {
        this.addError(errorMessage);
    }

    @Override
    public final String getName() {
        return "Error";
    }

    @Override
    public final String getDescription(int n) {
        return "";
    }

    @Override
    public final HashMap getTagNames() {
        // Returns a new empty map on each call, so a caller that fills it changes nothing held
        // here.
        return new HashMap();
    }

    @Override
    public final void setValue(int n, Object object) {
        // Any attempt to set a value fails, whatever the tag number or value passed.
        throw new UnsupportedOperationException(GalleryUtils.concatThree("Cannot add value to ", ErrorDirectory.class.getName(), "."));
    }

    /**
     * Builds an instance that records no error.
     */
    public ErrorDirectory() {}
}
