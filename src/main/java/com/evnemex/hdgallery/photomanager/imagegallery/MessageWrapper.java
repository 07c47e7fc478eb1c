/*
 * Wraps a zzbel message as a zzbef, passing the given default instance straight to the zzbef
 * constructor and adding nothing else.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbef;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class MessageWrapper extends zzbef implements zzbft {

    public MessageWrapper(zzbel defaultInstance) {
        super(defaultInstance);
    }
}
