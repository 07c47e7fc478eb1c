/*
 * Immutable pairing of a HeaderList with a PairedValue.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ObjectPair {
    public final HeaderList first;
    public final PairedValue second;

    public ObjectPair(HeaderList headerList, PairedValue pairedValue) {
        this.first = headerList;
        this.second = pairedValue;
    }
}
