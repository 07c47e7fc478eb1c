/*
 * Message class on the same zzbel base as NestedProto, holding a long and a repeated list that
 * starts from zzbel.zzL(). Its default instance is created and registered through zzbel.zzR when
 * the class loads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class RepeatedProto extends zzbel implements zzbft {
    private static final RepeatedProto DEFAULT_INSTANCE;
    private int presenceBits;
    private long longValue;
    private zzbet items = zzbel.zzL();

    static {
        RepeatedProto repeatedProto = new RepeatedProto();
        DEFAULT_INSTANCE = repeatedProto;
        zzbel.zzR(RepeatedProto.class, repeatedProto);
    }

    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        // Same shifted codes as NestedProto: 1 gives byte 1, 3 the zzO result, 4 a new message, 5
        // a RepeatedProtoBuilder, 6 the default, and anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    return i2 != 5 ? null : DEFAULT_INSTANCE;
                } else {
                    return new RepeatedProtoBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new RepeatedProto();
            }
        }
        Object[] objArr = new Object[]{"", "", ""};
        return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
    }
}
