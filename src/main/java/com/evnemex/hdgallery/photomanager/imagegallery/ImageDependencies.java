/*
 * Holds a Context and two pool factories in final fields; ImageDependenciesProvider builds it for
 * type 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

public final class ImageDependencies {
    public final Context context;
    public final PoolFactory primary;
    public final PoolFactory secondary;

    public ImageDependencies(Context context, PoolFactory primary, PoolFactory secondary) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }

}
