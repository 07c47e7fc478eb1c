/*
 * Pairs two separate lists, one for added and one for removed items, each starting empty.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class ChangeLists {
    public final ArrayList addedItems = new ArrayList();
    public final ArrayList removedItems = new ArrayList();
}
