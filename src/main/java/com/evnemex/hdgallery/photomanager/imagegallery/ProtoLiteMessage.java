/*
 * Lite protobuf message class whose default instance is created and registered with the zzbel base
 * in the static block. zzb answers the base class's requests by method code: the code minus 1
 * selects a constant byte, schema info, a new instance, a MessageWrapper around the default, or
 * the default itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ProtoLiteMessage extends zzbel implements zzbft {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private zzbet zze = zzbel.zzL();
    private long zzf;

    static {
        ProtoLiteMessage protoLiteMessage = new ProtoLiteMessage();
        DEFAULT_INSTANCE = protoLiteMessage;
        // Registration must run before any lookup of this class's default instance, hence the
        // static block.
        zzbel.zzR(ProtoLiteMessage.class, protoLiteMessage);
    }

    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Code 1 returns the byte 1.
            return (byte) 1;
        }
        if (i2 == 2) {
            // Code 3 builds the schema info from the default instance; code 2 matches no branch
            // and returns null.
            Object[] objArr = {"", "", ""};
            return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new ProtoLiteMessage();
        } else {
            if (i2 == 4) {
                // Code 5 returns a MessageWrapper over the default instance; code 6 returns the
                // default itself, and any other code returns null.
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
