/*
 * A message class with two fields on the same ML Kit internal base. It registers a shared default
 * instance at class load, and its zzb method answers integer-coded requests for instances, a
 * ProtoWrapper builder, the default and the schema.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ScanStatus extends zzbel implements zzbft {
    private static final ScanStatus DEFAULT_INSTANCE = new ScanStatus();
    // Field names are resolved by name through the message schema.
    private int zzd;
    private StatusDetail zze;

    static {
        zzbel.zzR(ScanStatus.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zzb(int n, Object object, Object object2) {
        n -= 1;
        if (n != 0) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoWrapper(DEFAULT_INSTANCE);
                }
                return new ScanStatus();
            }
            Object[] objects = new Object[]{"", ""};
            return zzbel.zzO(DEFAULT_INSTANCE, "", objects);
        }
        return (byte)1;
    }
}
