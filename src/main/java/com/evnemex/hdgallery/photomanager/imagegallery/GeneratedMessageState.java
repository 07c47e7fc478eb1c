/*
 * A message type with one shared default instance, registered with the zzbel base when the class
 * loads. zzb chooses an operation by an integer index. It can return the memoized initialization
 * flag, schema data built from the default instance, a new empty message, a MessageWrapper around
 * the default, or the default itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbsq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzdx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzjb;

public final class GeneratedMessageState extends zzbel implements zzbft {
    private static final GeneratedMessageState DEFAULT_INSTANCE = new GeneratedMessageState();
    private int bitField0_;
    private int bitField1_;
    private zzbsq fieldsA_;
    private zzjb fieldsB_;
    private zzdx fieldsC_;
    private LabelOptionsMessage settings_;
    /**
     * Starts at 2, a value distinct from the 0 and 1 that zzb can store.
     */
    private byte memoizedIsInitialized = 2;

    static {
        zzbel.zzR(GeneratedMessageState.class, DEFAULT_INSTANCE);
    }

    // The method index selects which message operation to perform.
    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        int i2 = 0;
        // Cases are offset by one: index 1 reaches case 0, and index 4 reaches case 3 and builds a
        // new empty message.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", "", "", ValueVerifier.INSTANCE, "", ""};
                return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new GeneratedMessageState();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any index without its own case, such as 2, stores 1 when obj is non-null and 0
                // otherwise, then returns null.
                if (obj != null) {
                    i2 = 1;
                }
                this.memoizedIsInitialized = (byte) i2;
                return null;
        }
    }
}
