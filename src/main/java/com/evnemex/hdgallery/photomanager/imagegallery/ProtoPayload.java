/*
 * Message type built on zzbel with an int flags_, an int version_, a name_ string and an items_
 * list. The static initializer creates DEFAULT_INSTANCE and registers it through zzbel.zzR before
 * any parsing. parseFrom hands the bytes and registry to zzbel.zzH with that instance. The getters
 * return the stored fields directly, and getItemsList returns items_ itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbdv;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbew;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

import java.util.List;

public final class ProtoPayload extends zzbel implements zzbft
{
    private static final ProtoPayload DEFAULT_INSTANCE;
    private int flags_;
    private int version_;
    private String name_ = "";
    private zzbet items_ = zzbel.zzL();

    static
    {
        ProtoPayload instance;
        instance = new ProtoPayload();
        DEFAULT_INSTANCE = instance;
        zzbel.zzR(ProtoPayload.class, instance);
    }

    public static ProtoPayload parseFrom(byte[] bytes, zzbdv registry)
            throws zzbew
    {
        return (ProtoPayload) zzbel.zzH(DEFAULT_INSTANCE, bytes, registry);
    }

    public final int getVersion()
    {
        return version_;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzb(int method, Object obj, Object obj1)
    {
        // The index is shifted down by one. So zzb(1) yields byte 1, zzb(3) the zzO result built
        // from the field table, zzb(4) a new empty instance, zzb(5) a ProtoWrapper around
        // DEFAULT_INSTANCE, and zzb(6) the default itself; zzb(2) or any other index gives null.
        switch (method - 1)
        {
            case 0:
                return (byte) 1;
            case 2:
                return zzbel.zzO(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", "", "", PayloadEntry.class});
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final String getName()
    {
        return name_;
    }

    public final List getItemsList()
    {
        return items_;
    }
}
