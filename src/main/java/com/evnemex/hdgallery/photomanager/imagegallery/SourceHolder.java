package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Holds one AppResources reference that is fixed at construction. Null is not rejected.
 */
public final class SourceHolder {
    public final AppResources source; // Reference to the associated AppResources instance

    public SourceHolder(AppResources appResources) {
        source = appResources;
    }
}
