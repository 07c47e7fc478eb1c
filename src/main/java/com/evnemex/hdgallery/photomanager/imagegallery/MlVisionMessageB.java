/*
 * Message class on the zzbel base holding an untyped payload, an options field, a bit field and an
 * int tag that starts at 0. Its default instance is created and registered with zzbel.zzR when the
 * class loads. zzb uses the same shifted operation codes as MlVisionMessageA.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbp;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbvl;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziy;

public final class MlVisionMessageB extends zzbel implements zzbft {
    private static final MlVisionMessageB defaultInstance;
    private int bitField;
    private Object payload;
    private zziy options;
    private int tag = 0;

    static {
        MlVisionMessageB defaultInstance2 = new MlVisionMessageB();
        defaultInstance = defaultInstance2;
        zzbel.zzR(MlVisionMessageB.class, defaultInstance2);
    }

    public MlVisionMessageB() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel
    public final Object zzb(int i, Object obj, Object obj2) {
        // No flag is kept here: code 1 always answers 1, and code 2 or any unknown code returns
        // null without storing anything.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Besides the string entries, the layout data passes the zzbp and zzbvl classes to
                // zzO.
                Object[] objArr = {"", "", "", "", zzbp.class, zzbvl.class};
                return zzbel.zzO(defaultInstance, "", objArr);
            case 3:
                return new MlVisionMessageB();
            case 4:
                return new MlVisionMessageBBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
