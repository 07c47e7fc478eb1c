/*
 * Message class on the zzbel base whose single default instance is built and registered through
 * zzbel.zzR when the class loads. Its zzb method answers integer requests with that default
 * instance, a new instance, a NestedProtoBuilder seeded from the default, or a zzO result built
 * from it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbvv;

public final class NestedProto extends zzbel implements zzbft {
    private static final NestedProto DEFAULT_INSTANCE;
    private int presenceBits;
    private zzbvv nested;
    private int intField;
    private String text = "";
    private int defaultedIntField = 93;

    static {
        NestedProto nestedProto = new NestedProto();
        DEFAULT_INSTANCE = nestedProto;
        zzbel.zzR(NestedProto.class, nestedProto);
    }

    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        // Codes shift down by one. 1 yields the byte 1, 3 the zzO result, 4 a new message, 5 a
        // builder, 6 the default instance, and any other code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    return i2 != 5 ? null : DEFAULT_INSTANCE;
                } else {
                    return new NestedProtoBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new NestedProto();
            }
        }
        Object[] objArr = new Object[]{"", "", "", "", ""};
        return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
    }
}
