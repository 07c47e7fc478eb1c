/*
 * Runs one job when execute is called, and the mode picks the job. Modes 0 and 1 return the media
 * count of a holder's album from AlbumRepository.secondaryInstance. Any other mode sweeps the
 * trash list from GalleryDbHelper.instance. The target must be an AlbumGridHolder, an
 * AlbumListHolder or a Context to match the mode.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumGrid_Adap.AlbumGridHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumLis_Adap.AlbumListHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Mode 0 and 1 count the media items of a grid or list holder's album; any other mode
 * purges trash entries older than 15 days.
 */
public final class CacheTask {
    public final int mode;
    public final Object target;

    public CacheTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private final void discard(Object obj) {
    }

    public final Object execute() {
        switch (this.mode) {
            case 0:
                AlbumGridHolder albumGridHolder = (AlbumGridHolder) this.target;
                AlbumInfo albumInfo = albumGridHolder.album;
                return AlbumRepository.secondaryInstance.countMediaItems(albumInfo);
            case 1:
                AlbumListHolder albumListHolder = (AlbumListHolder) this.target;
                AlbumInfo albumInfo2 = albumListHolder.album;
                return AlbumRepository.secondaryInstance.countMediaItems(albumInfo2);
            default:
                Context context = (Context) this.target;
                try {
                    ArrayList trashItems = GalleryDbHelper.instance.getTrashItems();
                    // Walks the trash list from its last entry down to index 0.
                    for (int size = trashItems.size() - 1; size >= 0; size += -1) {
                        MediaItem mediaItem = (MediaItem) trashItems.get(size);
                        // 1296000000 ms = 15 days
                        if (System.currentTimeMillis() - mediaItem.getDeleteTime() > 1296000000) {
                            // Reached only when an entry is strictly older than the cutoff.
                            // Deleted 16 days ago gives 1382400000 > 1296000000, so it is purged,
                            // while an entry exactly 15 days old is kept.
                            File file = new File(mediaItem.path);
                            StorageHelper.deleteFile(context, file);
                            GalleryDbHelper.instance.deleteTrashItem(mediaItem.id);
                            // Entries of type 2 also have a thumbnail file derived from their
                            // path, and that file is deleted as well.
                            if (mediaItem.mediaType == 2) {
                                StorageHelper.deleteFile(context, StorageHelper.thumbFile(file.getAbsolutePath()));
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                // An exception ends the sweep, and entries not yet reached are left as they are.
                // This mode always returns null.
                return null;
        }
    }
}
