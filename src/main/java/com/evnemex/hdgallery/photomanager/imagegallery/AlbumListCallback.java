/*
 * A caller implements this to receive an album's loaded media list, or to be told to reset.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public interface AlbumListCallback {

    void updateAlbums(ArrayList list);

    void reset();
}
