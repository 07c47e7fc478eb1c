/*
 * A message type holding enabled, mode and presenceBits. One default instance is created and
 * registered when the class loads, and new instances start with mode 1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class SettingsMessage extends zzbel implements zzbft {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private boolean enabled;
    private int mode;
    private int presenceBits;

    static {
        SettingsMessage settings = new SettingsMessage();
        DEFAULT_INSTANCE = settings;
        zzbel.zzR(SettingsMessage.class, settings);
    }

    public SettingsMessage() {
        this.mode = 1;
    }

    /**
     * The builder comes from the default instance's zzB(), cast to SettingsBuilder.
     */
    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.zzB();
    }

    /**
     * Sets mode back to 1 and also sets bit 0 of presenceBits, so the bit is on even though the
     * value matches the constructor's.
     */
    public static void clearMode(SettingsMessage message) {
        message.mode = 1;
        message.presenceBits |= 1;
    }

    @Override
    public final Object zzb(int i, Object arg0, Object arg1) {

        // Same dispatch on i - 1 as the other message types. The case 2 array includes
        // ItemField.FIELD_INFO, and case 4 returns a SettingsBuilder on the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = {"", "", ItemField.FIELD_INFO, ""};
                return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
