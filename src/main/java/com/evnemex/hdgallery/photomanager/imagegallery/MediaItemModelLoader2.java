package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class MediaItemModelLoader2
        implements ModelLoader {
    /**
     * Casts the model to MediaPreview and throws ClassCastException for any other type.
     */
    public final ModelLoader.LoadData buildLoadData(Object object, int n, int n2, Options options) {
        MediaPreview mediaItem2 = (MediaPreview)object;
        VideoThumbnailKey key = new VideoThumbnailKey();
        key.item = mediaItem2;
        VideoThumbnailFetcher2 fetcher = new VideoThumbnailFetcher2();
        fetcher.bitmap = null;
        fetcher.mediaItem = mediaItem2;
        return new ModelLoader.LoadData<>(key, fetcher);
    }

    /**
     * Accepts every model, so only MediaPreview models load without failing.
     */
    public final boolean handles(Object object) {
        return true;
    }
}
