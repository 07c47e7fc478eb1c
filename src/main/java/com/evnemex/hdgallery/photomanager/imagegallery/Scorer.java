/*
 * Interface for anything that maps an item to an integer score.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Scorer {
    int score(Object item);
}
