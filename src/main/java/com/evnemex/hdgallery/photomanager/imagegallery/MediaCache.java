package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.util.ArrayList;

/**
 * The vault's view of the one album-id -> media-list cache (MediaRepository.instance): the media
 * lists of the vault albums last loaded by AlbumLoader (mode 5), so the pager shows the list the
 * album screen shows. The vault screens read the cache map under several names; they all hold the
 * same object.
 */
public class MediaCache extends MediaRepository {
    public final Object albumMedias = cache;
    public final Object mediaMap = cache;
    public final Object loadedMediaMap = cache;

    public static synchronized MediaCache getInstance() {
        return (MediaCache) MediaRepository.getInstance();
    }

    /**
     * The same instance; the context is not needed (PrefTrashClickListener).
     */
    public static MediaCache get(Context context) {
        return getInstance();
    }

    /**
     * Forgets every cached list, so each screen loads again.
     */
    public void clear() {
        cache.clear();
        hiddenItems.clear();
    }

    /**
     * The cached list itself (callers change it in place), or null when the album is not loaded.
     */
    public ArrayList<MediaModel> getMedias(String albumId) {
        return (ArrayList<MediaModel>) cache.get(albumId);
    }

    /**
     * Like getMedias, but never null: an album that is not loaded gives an empty list.
     */
    public ArrayList<MediaModel> getCachedMedias(String albumId) {
        ArrayList<MediaModel> medias = getMedias(albumId);
        return medias != null ? medias : new ArrayList<MediaModel>();
    }

    public void put(String albumId, ArrayList<MediaModel> medias) {
        cache.put(albumId, medias);
    }

    public void invalidate(String albumId) {
        evict(albumId);
    }
}
