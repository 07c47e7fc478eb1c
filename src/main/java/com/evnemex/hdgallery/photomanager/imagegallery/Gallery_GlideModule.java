/*
 * Configures Glide for the app: default builder options, no manifest modules, and custom loaders
 * for the app's media model types and for files.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

/**
 * The app's Glide setup; com.bumptech.glide.GeneratedAppGlideModuleImpl runs it.
 */
public class Gallery_GlideModule extends AppGlideModule {
    @Override // com.bumptech.glide.module.AppGlideModule
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
    }

    @Override // com.bumptech.glide.module.AppGlideModule
    public final boolean isManifestParsingEnabled() {
        // Glide then skips scanning the manifest for older-style GlideModule entries.
        return false;
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append places these loaders after Glide's built-ins; one factory class serves three
        // model types, chosen by the int passed in.
        registry.append(MediaItem.class, InputStream.class, new MediaLoaderFactory(0));
        registry.append(NamedValue.class, Bitmap.class, new MediaLoaderFactory(1));
        registry.append(MediaPreview.class, Bitmap.class, new MediaLoaderFactory(2));
        // prepend makes this File loader win over Glide's default one, opening streams through
        // StreamOpener.
        registry.prepend(File.class, InputStream.class, new FileLoader.Factory(new StreamOpener()));
    }
}
