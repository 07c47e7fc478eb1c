/*
 * Reads the GL maximum texture size once, at class load, into a square TextureSize.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.opengl.GLES10;

public abstract class TextureSizeHolder {
    public static final TextureSize maxTexture;

    static {
        int[] iArr = new int[1];
        // 3379 = GL_MAX_TEXTURE_SIZE, at least 2048
        GLES10.glGetIntegerv(3379, iArr, 0);
        // For example, a reported 1024 becomes 2048, while 4096 stays 4096.
        int max = Math.max(iArr[0], 2048);
        maxTexture = new TextureSize(max, max, 1, (byte) 0);
    }
}
