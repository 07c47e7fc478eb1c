/*
 * Message type with one shared default instance, created and registered with the base class when
 * the class loads. zzb dispatches on a method number. It returns the memoized initialization flag,
 * message info built from the default instance, a new instance, a MessageWrapper over the default,
 * or the default itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzagp;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzlv;

public final class VisionMessage extends zzbel implements zzbft {
    private static final VisionMessage DEFAULT_INSTANCE;
    private int bitField;
    private zzlv config;
    private boolean enabled;
    private zzagp metadata;
    /**
     * 2 means not yet set; the default branch of zzb stores 1 when arg1 is non-null and 0 when it
     * is null.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";

    static {
        VisionMessage instance = new VisionMessage();
        DEFAULT_INSTANCE = instance;
        zzbel.zzR(VisionMessage.class, instance);
    }

    @Override
    public final Object zzb(int method, Object arg1, Object arg2) {
        // Numbers are shifted down by one, so method 1 reaches case 0. Method 2, and any number
        // without a case, falls to the default branch, which updates the flag and returns null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zzbel.zzO(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new VisionMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
