/*
 * Message class whose single default instance is built and registered with the base class through
 * zzR in the static initializer. zzb dispatches on its integer argument to return that instance, a
 * fresh instance, a MessageWrapper, or the zzO result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzed;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzeg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzej;

public final class LabelerConfig extends zzbel implements zzbft {
    private int bitField;
    private zzej modelConfig;
    private zzeg optionsConfig;
    private zzed featureConfig;
    private static final LabelerConfig defaultInstance;
    static {
        // Built and registered once on class load, so it exists before any zzb call returns it.
        LabelerConfig certificate = new LabelerConfig();
        defaultInstance = certificate;
        zzR(LabelerConfig.class, certificate);
    }
    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        // The switch is keyed on i - 1: i = 1 returns the byte 1, i = 3 the zzO result, i = 4 a
        // new instance, i = 5 a MessageWrapper around the default, and i = 6 the default itself; i
        // = 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzO(
                        defaultInstance,
                        "",
                        new Object[]{"", "", "", ""});
            case 3:
                return new LabelerConfig();
            case 4:
                return new MessageWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
