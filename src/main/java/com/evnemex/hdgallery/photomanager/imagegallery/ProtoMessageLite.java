/*
 * Message class built on zzbel. The static block creates the single DEFAULT_INSTANCE and passes it
 * with the class to zzR, and zzb answers requests chosen by an action number.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ProtoMessageLite extends zzbel implements zzbft {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private zzbet fields;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        zzR(ProtoMessageLite.class, protoMessageLite);
    }
    public ProtoMessageLite() {
        this.fields = zzbel.zzL();
    }

    @Override
    public final Object zzb(int action, Object param1, Object param2) {
        zzbel instance;

        // Actions 1 to 6 map to cases 0 to 5. Action 1 gives byte 1, 2 gives null, 3 gives the
        // message info built from DEFAULT_INSTANCE and ProtoMessage.class, 4 gives a new instance,
        // 5 gives a MessageWrapper over the default, and 6 gives the default itself; any other
        // action gives null.
        switch (action - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objArr = new Object[]{"", ProtoMessage.class};
                return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                instance = new ProtoMessageLite();
                break;
            }
            case 4: {
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }

        return instance;
    }
}
