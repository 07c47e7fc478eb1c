/*
 * Creates an image labeler from detector options passed in as a plain Object. create casts the
 * argument to DefaultDetectorOptions, gets a Context from the supplier, picks a model source, and
 * combines it with the options and a zznp object into an ImageLabeler.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_label.zznp;
import com.google.android.gms.internal.mlkit_vision_label.zzoa;

public final class ImageLabelerFactory extends BaseFactory {
    public final ContextSupplier contextSupplier;

    public ImageLabelerFactory(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final Object create(Object obj) {
        DefaultDetectorOptions options = (DefaultDetectorOptions) obj;
        Context context = contextSupplier.getContext();
        // ContextItemSource is chosen when the installed Play services APK version is at least
        // 204700000, and FallbackItemSource otherwise.
        ItemSource modelLoader = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) >= 204700000
                ? new ContextItemSource(context, options)
                : new FallbackItemSource(context, options);
        zznp logger = zzoa.zzb("play-services-mlkit-image-labeling");
        return new ImageLabeler(options, modelLoader, logger);
    }
}
