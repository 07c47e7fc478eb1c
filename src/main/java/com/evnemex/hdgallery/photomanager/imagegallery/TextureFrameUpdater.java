/*
 * Frame listener for a SurfaceTexture: each new-frame notification posts this object to handler,
 * whose run latches the newest frame with updateTexImage.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class TextureFrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] eglConfigAttribs = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
    public final Handler handler;
    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public final int[] oneInt;
    public SurfaceTexture surfaceTexture;

    public TextureFrameUpdater(Handler handler) {
        this.handler = handler;
        this.oneInt = new int[1];
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Posting moves updateTexImage to the handler's thread, which must be the one with the
        // texture's GL context current.
        this.handler.post(this);
    }

    @Override
    public void run() {
        SurfaceTexture texture = this.surfaceTexture;
        if (texture != null) {
            try {
                // A RuntimeException from the update is swallowed; the next frame notification
                // tries again.
                texture.updateTexImage();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
