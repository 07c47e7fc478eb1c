/*
 * Holds one StateRecord in a final field set at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class StateHolder {
    public final StateRecord state;

    public StateHolder(StateRecord state) {
        this.state = state;
    }
}
