/*
 * Abstract base that gives subclasses an insertion-ordered map of entries.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.LinkedHashMap;

public abstract class KeyedStore {
    public final LinkedHashMap entries = new LinkedHashMap();

}
