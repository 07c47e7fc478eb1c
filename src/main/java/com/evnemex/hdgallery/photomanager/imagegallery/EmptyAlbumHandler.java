package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

/**
 * The pager's last item went away: the album screen reloads and the pager closes.
 */
public final class EmptyAlbumHandler {
    private EmptyAlbumHandler() {
    }

    public static void handle(ImagePager_Act activity) {
        GalleryUtils.refreshNeeded = true;
        com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act.needsRefresh = true;
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
