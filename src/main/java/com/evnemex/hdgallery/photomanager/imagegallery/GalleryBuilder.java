/*
 * Appends entries to the GalleryMessage held in the inherited zza field, each entry being the
 * ItemMessage2 an ItemBuilder's zzv() returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbef;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class GalleryBuilder extends zzbef implements zzbft {
    public GalleryBuilder(zzbel defaultInstance) {
        super(defaultInstance);
    }

    public final void addEntry(ItemBuilder itemBuilder) {
        zzy();
        // zzy() runs before every append, and both casts throw ClassCastException if zza or the
        // item has another type.
        GalleryMessage.addEntries((GalleryMessage) this.zza, (ItemMessage2) itemBuilder.zzv());
    }
}
