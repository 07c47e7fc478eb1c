/*
 * A message type with a single items field, initialised from zzbel.zzL(). One default instance is
 * created and registered through zzbel.zzR when the class loads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ItemListMessage extends zzbel implements zzbft {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private zzbet items;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        zzbel.zzR(ItemListMessage.class, itemListMessage);
    }

    public ItemListMessage() {
        this.items = zzbel.zzL();
    }

    @Override
    public final Object zzb(int i, Object arg0, Object arg1) {

        // The switch is on i - 1. Case 0 returns the byte 1. Case 2 calls zzO on the default
        // instance, with ItemMessage as the element class. Case 3 returns a fresh instance, case 4
        // a MessageWrapper around the default, and case 5 the default itself. Every other value,
        // including 1, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ItemMessage.class};
                return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
