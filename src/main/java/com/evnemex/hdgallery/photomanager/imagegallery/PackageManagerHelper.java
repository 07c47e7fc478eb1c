/*
 * Turns a component of the calling package on or off, and writes the new setting only when the
 * requested state differs from the current one.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageManagerHelper {
    static {
        Clock2.createTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean z) {
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only an explicit "enabled" state counts as enabled.
            boolean z2 = componentEnabledSetting != 0 && componentEnabledSetting == 1;
            // The default state 0 reads as disabled here, so a disable request for a component in
            // its default state changes nothing, even when the manifest enables it.
            if (z != z2) {
                // State 1 is enabled and 2 is disabled; flag 1 is DONT_KILL_APP, so the app keeps
                // running after the change.
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
                Clock2.get().getClass();
            } else {
                Clock2.get().getClass();
            }
        } catch (Exception unused) {
            // Any exception is swallowed, so callers get no sign that the change failed.
            Clock2.get().getClass();
        }
    }
}
