package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader of the duplicate screens: hands on to Universal-Image-Loader's singleton.
 */
public final class ConverterMap {
    private static ConverterMap instance;
    public final ImageLoader loader;

    private ConverterMap(ImageLoader loader) {
        this.loader = loader;
    }

    public static synchronized ConverterMap getInstance() {
        if (instance == null) {
            instance = new ConverterMap(ImageLoader.getInstance());
        }
        return instance;
    }

    public static ConverterMap createConverterMap() {
        return getInstance();
    }

    // Configures the loader once; a loader the app has already configured is left as it is.
    public void init(Context context) {
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        loader.displayImage(uri, imageView, options != null ? options.options : null);
    }
}
