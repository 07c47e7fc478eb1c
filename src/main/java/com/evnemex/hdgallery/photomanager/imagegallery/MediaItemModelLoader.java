package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Glide loader for MediaItem models. The MediaItemCacheKey holding the item serves as the load key, and
 * the fetcher is bound to the same item.
 */
public final class MediaItemModelLoader implements ModelLoader {
    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        MediaItem mediaItem = (MediaItem) obj;
        MediaItemCacheKey cacheKey = new MediaItemCacheKey();
        cacheKey.mediaItem = mediaItem;
        MediaItemFetcher fetcher = new MediaItemFetcher();
        fetcher.cacheSuffix = null;
        fetcher.mediaItem = mediaItem;
        return new ModelLoader.LoadData(cacheKey, fetcher);
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model, but the cast throws if the model is not a MediaItem.
        MediaItem mediaItem = (MediaItem) obj;
        return true;
    }
}
