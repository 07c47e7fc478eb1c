/*
 * getInstance lazily creates one shared instance, as a MediaCache, that holds two maps from album
 * id to loaded list. Readers look a list up by id, and evict drops an id from both maps. The
 * large-file methods copy the big items out of a cached list, and loadItemsByPath finds a list by
 * the folder of its first item.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Album id -> loaded media list. The maps are weak, so a list may be gone whenever memory runs
 * short; every reader falls back to loading again.
 */
public class MediaRepository {
    /**
     * 5 MiB (5,242,880 bytes) marks any large item; a video needs 50 MiB (52,428,800 bytes).
     */
    public static final long LARGE_FILE_BYTES = 5L * 1024L * 1024L;
    public static final long LARGE_VIDEO_BYTES = 50L * 1024L * 1024L;
    public static MediaCache instance;
    /**
     * Lists of media store albums (and "albumPictureID", "videoID", "favoriteID", "trashID").
     */
    public final WeakHashMap cache = new WeakHashMap();
    /**
     * Lists of virtual (hidden folder) albums.
     */
    public final WeakHashMap hiddenItems = new WeakHashMap();

    /**
     * Synchronized so that concurrent first calls create only one instance. It is created as a
     * MediaCache, which lets MediaCache.getInstance cast it.
     */
    public static synchronized MediaRepository getInstance() {
        if (instance == null) {
            instance = new MediaCache();
        }
        return instance;
    }

    public final ArrayList getAlbumItems(String id) {
        return (ArrayList) cache.get(id);
    }

    public final ArrayList getVirtualAlbumItems(String id) {
        return (ArrayList) hiddenItems.get(id);
    }

    public final ArrayList getCover(String id) {
        return getAlbumItems(id);
    }

    public final ArrayList getFolderCover(String id) {
        return getVirtualAlbumItems(id);
    }

    /**
     * An id missing from a map is ignored, so evicting it twice changes nothing.
     */
    public final void evict(String id) {
        cache.remove(id);
        hiddenItems.remove(id);
    }

    public final void remove(String id) {
        evict(id);
    }

    public final ArrayList getLargeFiles(String id) {
        return filterBySize(getAlbumItems(id), LARGE_FILE_BYTES, false);
    }

    public final ArrayList getLargeVideos(String id) {
        return filterBySize(getAlbumItems(id), LARGE_VIDEO_BYTES, true);
    }

    /**
     * The cached list whose media sit in the folder at path, or null.
     */
    public final ArrayList<MediaItem> loadItemsByPath(String path) {
        if (path == null) {
            return null;
        }
        // Only the first item of each list is checked, and its parent must equal path exactly:
        // "/x/DCIM/a.jpg" matches "/x/DCIM" but not "/x/DCIM/". When several lists match, the
        // map's iteration order picks one.
        Iterator it = cache.values().iterator();
        while (it.hasNext()) {
            ArrayList list = (ArrayList) it.next();
            if (list == null || list.isEmpty() || !(list.get(0) instanceof MediaItem)) {
                continue;
            }
            String itemPath = ((MediaItem) list.get(0)).path;
            if (itemPath != null && path.equals(new File(itemPath).getParent())) {
                return list;
            }
        }
        return null;
    }

    /**
     * Builds a new list and leaves the cached list as it is. A null list gives null and items that
     * are not MediaItems are skipped. The bound is inclusive, so a file of exactly 5,242,880 bytes
     * counts as large.
     */
    private static ArrayList filterBySize(ArrayList list, long minSize, boolean videosOnly) {
        if (list == null) {
            return null;
        }
        ArrayList result = new ArrayList();
        for (Object o : list) {
            if (o instanceof MediaItem) {
                MediaItem item = (MediaItem) o;
                if (item.size >= minSize && (!videosOnly || item.mediaType == 2)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
