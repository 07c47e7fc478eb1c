/*
 * Implemented by objects that return a ViewModelStore from getViewModelStore.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
