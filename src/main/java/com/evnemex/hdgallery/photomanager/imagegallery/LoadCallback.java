/*
 * Callback that reports either a load failure or a LoadResult; each method returns a boolean.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface LoadCallback {
    boolean onFailed(Exception exc);

    boolean onLoaded(LoadResult result);
}
