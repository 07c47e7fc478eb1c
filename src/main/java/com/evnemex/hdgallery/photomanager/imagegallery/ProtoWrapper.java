/*
 * Subclass of an ML Kit internal class that passes its message straight to the parent constructor
 * and also implements zzbft, adding no members.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbef;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ProtoWrapper extends zzbef implements zzbft {
    public ProtoWrapper(zzbel message) {
        super(message);
    }
}
