/*
 * Defines a protocol-buffer-lite message holding a flag word, an enabled switch, nested settings,
 * labeler options and a label string. The static initializer builds a single default instance and
 * registers it. The dispatch method then hands back that instance, a fresh instance, a builder or
 * the message schema, depending on the step code.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbvv;

public final class LabelOptionsMessage extends zzbel implements zzbft {
    private static final LabelOptionsMessage DEFAULT_INSTANCE;
    private int flags;
    private boolean enabled;
    private LabelSettings settings;
    private zzbvv labelerOptions;
    private String label = "";

    static {
        LabelOptionsMessage labelOptionsMessage = new LabelOptionsMessage();
        DEFAULT_INSTANCE = labelOptionsMessage;
        zzbel.zzR(LabelOptionsMessage.class, labelOptionsMessage);
    }

    // Message-lite dispatch: the step code selects what is returned.
    @Override
    public final Object zzb(int m, Object p, Object q) {
        // Codes are shifted down by one, so code 1 returns the byte 1 and code 2, which has no
        // case, falls through to null.
        switch (m - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzbel.zzO(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""});
            case 3:
                return new LabelOptionsMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
