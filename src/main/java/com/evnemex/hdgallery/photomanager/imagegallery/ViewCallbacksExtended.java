/*
 * Declares an interface that extends BaseCallbacks and adds no members.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ViewCallbacksExtended extends BaseCallbacks {
}
