/*
 * Holds one text field, empty by default, as a zzbel message whose default instance is registered
 * through zzR when the class loads. zzb hands out instances, a MessageWrapper builder or the
 * default, chosen by an integer code.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class NameMessage extends zzbel<NameMessage, MessageWrapper> implements zzbft {
    private static final NameMessage defaultInstance = new NameMessage();

    static {
        zzR(NameMessage.class, defaultInstance);
    }

    /**
     * Bit mask for field presence; no code here sets it.
     */
    private int bitField0;
    private String text = "";


    @Override
    public final Object zzb(final int i, final Object o, final Object o1) {
        Object structInstance = null;
        // Codes are shifted down by one: 1 gives the byte 1, 2 gives null, 3 the zzO result from
        // an empty info string and a two-entry table, 4 a new instance, 5 a MessageWrapper over
        // the default, 6 the default itself.
        switch (i - 1) {
            case 0: {
                structInstance = (byte) 1;
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                final Object[] objects = new Object[]{
                        "",
                        ""
                };
                String info =
                        ""
                ;
                structInstance = zzO(defaultInstance, info, objects);
                break;
            }
            case 3: {
                structInstance = new NameMessage();
                break;
            }
            case 4: {
                structInstance = new MessageWrapper(defaultInstance);
                break;
            }
            case 5: {
                structInstance = defaultInstance;
            }
        }
        return structInstance;
    }


}
