package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Told when View.ResizeText changes its text size to fit.
 */
public interface ResizeListener {
}
