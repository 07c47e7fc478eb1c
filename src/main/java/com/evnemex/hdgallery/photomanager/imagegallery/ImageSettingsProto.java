/*
 * Protocol buffer message whose behaviour all runs through the zzb dispatch, keyed to a single
 * DEFAULT_INSTANCE that the static block registers for the class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbd;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbj;

public final class ImageSettingsProto extends zzbel implements zzbft {
    private ColorSettingsProto colorSettings;
    private int bitField0;
    private boolean enabled;
    private zzbd sortOrder;
    private zzbj items;

    private static final ImageSettingsProto DEFAULT_INSTANCE = new ImageSettingsProto();
    private byte memoizedIsInitialized = 2;

    public ImageSettingsProto() {
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // The switch is on method minus one: 1 returns the cached initialized flag, 3 the zzO
        // result, 4 a new instance, 5 a MessageWrapper on the default, 6 the default itself, and 2
        // or any unlisted value records 1 when arg0 is non-null, else 0.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return zzO(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ImageSettingsProto();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        zzR(ImageSettingsProto.class, DEFAULT_INSTANCE);
    }
}
