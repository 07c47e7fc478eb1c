/*
 * Defines a message type with a bit field, two nested values, a title that defaults to empty and
 * three id lists created through the inherited zzL(). One default instance is built and registered
 * at class load, and zzb maps a numeric code to that instance, a fresh GalleryConfig, a
 * GalleryMessageDecorator2 or a constant.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbd;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzmt;

public final class GalleryConfig extends zzbel implements zzbft {
    private static final GalleryConfig DEFAULT_INSTANCE;
    private int bitField0_;
    private zzbd header_;
    private zzmt metadata_;
    private String title_ = "";
    private zzbet photoIds_ = zzL();
    private zzbet albumIds_ = zzL();
    private zzbet tagIds_ = zzL();

    static {
        // Built and registered once, so each zzb call that returns DEFAULT_INSTANCE yields this
        // same object.
        GalleryConfig galleryConfig = new GalleryConfig();
        DEFAULT_INSTANCE = galleryConfig;
        zzR(GalleryConfig.class, galleryConfig);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel
    public final Object zzb(int type, Object arg0, Object arg1) {
        // The code is shifted down by one, so type 4 gives a new GalleryConfig, type 6 falls
        // through to DEFAULT_INSTANCE, and type 2 or any code above 6 gives null.
        switch (type - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzO(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new GalleryConfig();
            case 4:
                return new GalleryMessageDecorator2(DEFAULT_INSTANCE);
            case 5:
                break;
            default:
                return null;
        }
        return DEFAULT_INSTANCE;
    }
}
