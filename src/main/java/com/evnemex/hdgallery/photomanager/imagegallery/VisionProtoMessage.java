/*
 * Message class built on zkbel whose zzb method dispatches on an operation code. Depending on the
 * code, zzb reports or records the stored initialization byte, builds message info, creates a new
 * instance or a MessageWrapper, or returns the shared default instance. The static block creates
 * DEFAULT_INSTANCE before registering it with zzbel.zzR.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbqm;

public final class VisionProtoMessage extends zzbel implements zzbft {
    private static final VisionProtoMessage DEFAULT_INSTANCE;

    private int payloadCase;
    private Object payload;
    private byte memoizedIsInitialized;
    private zzbet fields;

    public VisionProtoMessage() {
        payloadCase = 0;
        memoizedIsInitialized = (byte) 2;
        fields = zzL();
    }

    @Override
    public final Object zzb(final int d, final Object obj, final Object obj2) {
        // The switch is on d minus 1: d = 1 reaches case 0 and returns the stored byte; d = 2, or
        // d of 7 and above, falls to default.
        switch (d - 1) {
            default: {
                // Records 1 for a non-null argument and 0 for null, then returns null.
                if (obj != null) memoizedIsInitialized = (byte) 1;
                else memoizedIsInitialized = (byte) 0;
                return null;
            }
            case 0: {
                return (byte) memoizedIsInitialized;
            }
            case 2: {
                final Object[] objects = {"", "", "", zzbqm.class};
                // Passes the default instance and an object array that ends with zzbqm.class to
                // zzO.
                return zzbel.zzO(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new VisionProtoMessage();
            }
            case 4: {
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
    }

    static {
        // The instance is created before zzR runs, so registration never sees a null default.
        DEFAULT_INSTANCE = new VisionProtoMessage();
        zzbel.zzR(VisionProtoMessage.class, DEFAULT_INSTANCE);
    }
}
