/*
 * Glide calls build on a factory registered for a model type. kind, fixed at construction, decides
 * which loader build returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Glide loaders of the app's models. 0: MediaItem -> InputStream of its file. 1: NamedValue
 * (name = media id, value = path) -> video thumbnail. 2: MediaPreview -> video thumbnail.
 */
public final class MediaLoaderFactory implements ModelLoaderFactory {
    public final int kind;

    public MediaLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 0:
                return new MediaItemModelLoader();
            case 1:
                // Turns the NamedValue into a MediaPreview, with its name as the id and its value
                // as the path, and lets a new MediaItemModelLoader2 build the load for it.
                return new ModelLoader() {
                    @Override
                    public LoadData buildLoadData(Object model, int width, int height, Options options) {
                        NamedValue value = (NamedValue) model;
                        return new MediaItemModelLoader2().buildLoadData(new MediaPreview(value.name, value.value), width, height, options);
                    }

                    @Override
                    public boolean handles(Object model) {
                        return model instanceof NamedValue;
                    }
                };
            // Any kind other than 0 and 1 gets this loader, not only 2.
            default:
                return new MediaItemModelLoader2();
        }
    }

    @Override
    public void teardown() {
    }
}
