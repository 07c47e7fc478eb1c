/*
 * Defines a message that holds one list, items, around a single shared DEFAULT_INSTANCE that the
 * static block registers with zzbel and that parseFrom, the builder and zzb all start from.
 * Parsing goes through zzbel.zzH with that instance. addAllItems swaps in a copy of the list when
 * zzc() is false before adding, so the field can be replaced, and getItemsList returns whichever
 * list is current.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbck;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbdv;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbew;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbli;

import java.util.ArrayList;
import java.util.List;

public final class ItemsMessage extends zzbel implements zzbft {
    private static final ItemsMessage DEFAULT_INSTANCE = new ItemsMessage();

    /**
     * Starts at 2; zzb(1) reads it, and any code other than 3 to 6, such as 2, overwrites it with
     * 0 for a null arg or 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private zzbet items = zzL();

    static {
        zzbel.zzR(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemsMessage parseFrom(byte[] bArr, zzbdv registry) throws zzbew {
        return (ItemsMessage) zzbel.zzH(DEFAULT_INSTANCE, bArr, registry);
    }

    public static void addAllItems(ItemsMessage itemsMessage, ArrayList arrayList) {
        zzbet currentItems = itemsMessage.items;
        // Copy the list first when it is not mutable
        if (!currentItems.zzc()) {
            itemsMessage.items = zzM(currentItems);
        }
        zzbck.zzu(arrayList, itemsMessage.items);
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    @Override
    public final Object zzb(int method, Object arg, Object arg1) {
        // Codes are shifted down by one, so zzb(4) lands on case 3 and returns a fresh
        // ItemsMessage, while zzb(2) falls to default and returns null.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return zzbel.zzO(DEFAULT_INSTANCE, "", new Object[]{"", zzbli.class});
            case 3:
                return new ItemsMessage();
            case 4:
                return new ItemsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final List getItemsList() {
        return this.items;
    }
}
