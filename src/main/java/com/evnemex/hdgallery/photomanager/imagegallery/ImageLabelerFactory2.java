/*
 * Builds image labelers for the ML Kit on-device image labeling path. Each creation first logs a
 * create event, then fetches a task runner for the given options from the loader and pairs it with
 * an executor and a fixed feature descriptor. The logger is made once per factory, while the
 * runner and executor are looked up again on every call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_label.zzkd;
import com.google.android.gms.internal.mlkit_vision_label.zzkf;
import com.google.android.gms.internal.mlkit_vision_label.zzkg;
import com.google.android.gms.internal.mlkit_vision_label.zznf;
import com.google.android.gms.internal.mlkit_vision_label.zznp;
import com.google.android.gms.internal.mlkit_vision_label.zzns;
import com.google.android.gms.internal.mlkit_vision_label.zzoa;

import java.util.concurrent.Executor;

public final class ImageLabelerFactory2 implements ComponentFactory {
    public final ExecutorSource executorProvider;
    public final zznp logger;
    public final ImageLabelerFactory loader;


    public ImageLabelerFactory2(com.evnemex.hdgallery.photomanager.imagegallery.ImageLabelerFactory loader, ExecutorSource executorProvider) {
        // One logger per factory, tagged with the library name string.
        this.logger = zzoa.zzb("play-services-mlkit-image-labeling");
        this.loader = loader;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ImageDetectorImpl createLabeler(DefaultDetectorOptions imageLabelerOptions) {
        zzkg optionsBuilder = new zzkg();
        optionsBuilder.zze(zzkd.TYPE_THIN);
        zznf logEvent = zzns.zzg(optionsBuilder, 1);
        zzkf eventName = zzkf.ON_DEVICE_IMAGE_LABEL_CREATE;
        logger.zzd(logEvent, eventName);
        // This lookup runs before the options are checked below, so the loader receives them
        // unchecked.
        AsyncTaskRunner asyncTaskRunner = (AsyncTaskRunner) loader.get(imageLabelerOptions);
        // Throws if no options were given.
        imageLabelerOptions.getClass();
        // The executor comes from the provider on each call and is not cached in the factory.
        Executor executor = (Executor) executorProvider.provider.get();
        Feature feature = new Feature("vision.ica", 1L);
        return new ImageDetectorImpl(asyncTaskRunner, executor, feature);
    }
}
