/*
 * Builder that adds GalleryMessage entries to the PointConfig message it wraps.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbef;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class PtBuilder extends zzbef implements zzbft {
    public PtBuilder(zzbel message) {
        super(message);
    }

    public final void addEntry(GalleryMessage galleryMessage) {
        // zzy runs before the write, and then the entry is added to the wrapped message cast to
        // PointConfig.
        zzy();
        PointConfig.addEntry((PointConfig) this.zza, galleryMessage);
    }
}
