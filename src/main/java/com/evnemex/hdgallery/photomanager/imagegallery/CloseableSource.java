/*
 * Marker interface adding nothing beyond Closeable's close method.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;

public interface CloseableSource extends Closeable  { }
