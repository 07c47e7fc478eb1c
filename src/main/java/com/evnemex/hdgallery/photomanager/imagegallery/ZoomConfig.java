/*
 * Defines a small zzbel message holding bitField0_, numericId_ (starting at 2), text_ (starting
 * empty) and timestamp_. The static block creates and registers DEFAULT_INSTANCE. zzb returns that
 * instance, a new ZoomConfig or a MessageWrapper builder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ZoomConfig extends zzbel implements zzbft {
    private static final ZoomConfig DEFAULT_INSTANCE;
    private int bitField0_;
    private int numericId_ = 2;
    private String text_ = "";
    private int timestamp_;

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                // Method 1 always returns 1 here, with no memoized state, and unmatched methods
                // return null without recording anything.
                return (byte) 1;
            case 2:
                return zzbel.zzO(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemField.ENUM_VERIFIER, "", ""});
            case 3:
                return new ZoomConfig();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ZoomConfig defaultInstance = new ZoomConfig();
        DEFAULT_INSTANCE = defaultInstance;
        zzR(ZoomConfig.class, defaultInstance);
    }
}
