/*
 * When the class loads, its static initializer creates a GmsLogger with the tag "ModelFileHelper"
 * and keeps no reference to it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileLogger {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
