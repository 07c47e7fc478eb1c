package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Implemented by objects that expose a {@link ResultRegistry}.
 */
public interface SavedStateHolder extends LifecycleOwner2 {
    /**
     * Returns the {@link ResultRegistry} for the component.
     */
    ResultRegistry getSavedStateRegistry();
}
