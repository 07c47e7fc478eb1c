/*
 * Passes a loaded media list to one wrapped album holder: it stores the list on that holder's
 * album, then asks the holder to bind it. The holder is cast to a concrete type chosen by the mode
 * given at construction, and there is no check that the two match. An AlbumListBinder is used
 * through AlbumListCallback, which has only updateAlbums and reset.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumGrid_Adap.AlbumGridHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumLis_Adap.AlbumListHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;

import java.util.ArrayList;

/**
 * Delivers a loaded media list to a grid holder (mode 0) or a list holder (any other mode).
 */
public final class AlbumListBinder implements AlbumListCallback {
    public final HolderBaseAlbum holder;
    /**
     * A value of 0 expects an AlbumGridHolder, and any other value expects an AlbumListHolder. A
     * holder of the wrong type causes a ClassCastException at the cast in updateAlbums.
     */
    public final int mode;

    private final void setUp() {
    }

    private final void tearDown() {
    }

    public AlbumListBinder(HolderBaseAlbum holderBaseAlbum, int i) {
        this.mode = i;
        this.holder = holderBaseAlbum;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback
    public final void updateAlbums(ArrayList arrayList) {
        switch (this.mode) {
            default:
                // A null or empty list changes nothing, so the holder keeps the album items it
                // already had.
                if (arrayList != null && arrayList.size() > 0) {
                    AlbumListHolder albumListHolder = (AlbumListHolder) this.holder;
                    // The same list reference is set on the album before binding, so the album
                    // model and the bound views show one list.
                    albumListHolder.album.items = arrayList;
                    albumListHolder.bindMediaItems(arrayList);
                    return;
                }
                return;
            case 0:
                if (arrayList != null && arrayList.size() > 0) {
                    AlbumGridHolder albumGridHolder = (AlbumGridHolder) this.holder;
                    albumGridHolder.album.items = arrayList;
                    albumGridHolder.bindMediaItems(arrayList);
                    return;
                }
                return;
        }
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback
    public final void reset() {
        // All modes take the default branch here, so reset does nothing.
        switch (this.mode) {
            default:
        }
    }
}
