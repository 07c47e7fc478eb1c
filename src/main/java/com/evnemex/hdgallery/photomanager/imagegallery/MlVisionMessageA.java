/*
 * Message class on the zzbel base with a bit field, four typed fields and an initialization flag.
 * One default instance is created and registered with zzbel.zzR when the class loads. zzb
 * dispatches on an operation code to read or record the flag, supply layout data to zzO, create a
 * fresh instance or a builder, or return the default. The builder and the layout data both start
 * from that shared default instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbj;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbsq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziy;

public final class MlVisionMessageA extends zzbel implements zzbft {
    private static final MlVisionMessageA defaultInstance;
    private int bitField;
    private zzbj firstField;
    private zziy secondField;
    private zzbsq thirdField;
    private zziy fourthField;
    private byte memoizedIsInitialized;

    static {
        MlVisionMessageA defaultInstance2 = new MlVisionMessageA();
        defaultInstance = defaultInstance2;
        zzbel.zzR(MlVisionMessageA.class, defaultInstance2);
    }

    public MlVisionMessageA() {
        // Starts at 2, a value distinct from the 0 or 1 that the default branch of zzb later
        // stores.
        this.memoizedIsInitialized = (byte) 2;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel
    public final Object zzb(int i, Object obj, Object obj2) {
        // The code is shifted down by one. Code 1 reads the flag, 3 returns layout data, 4 a new
        // instance, 5 a builder over the default and 6 the default itself; code 2 and any unknown
        // code take the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                // A null obj stores 0 and any other obj stores 1; the call always returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                return zzbel.zzO(defaultInstance, "", objArr);
            case 3:
                return new MlVisionMessageA();
            case 4:
                return new MlVisionMessageABuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
