/*
 * Album list callback holding a fixed index; both callback methods only read that index.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class ListSink implements AlbumListCallback {
    public final int index;

    public ListSink(int i) {
        this.index = i;
    }

    @Override
    public final void updateAlbums(ArrayList arrayList) {
        int i = this.index;
    }

    @Override
    public final void reset() {
        int i = this.index;
    }
}
