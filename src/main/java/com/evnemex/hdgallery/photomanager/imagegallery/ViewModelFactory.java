/*
 * Creates a new SimpleModel on each call, ignoring the requested class and extras.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ViewModelFactory implements ModelFactory {
    @Override
    public final BaseModel create(Class modelClass, CreationParams extras) {
        return new SimpleModel();
    }
}
