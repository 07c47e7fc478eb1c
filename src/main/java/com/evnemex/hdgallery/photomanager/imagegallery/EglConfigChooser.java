/*
 * Builds an EGL attribute list from fixed values plus the caller's alpha and depth. The list is
 * lengthened when the spec's version is 2. Single attributes of a config are read back through a
 * one-slot buffer that is reused.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements EglConfigFilter {
    public final int alphaSize;
    public final int blueSize;
    public final EglSpec source;
    public final int[] attribs;
    public final int depthSize;
    public final int greenSize;
    public final EglSpec sourceRef;
    public final int[] valueBuffer;
    public final int redSize;

    public EglConfigChooser(EglSpec spec, int alpha, int depth) {
        this.source = spec;
        int[] iArr = new int[]{12324, 8, 12323, 8, 12322, 8, 12321, alpha, 12325, depth, 12326, 0, 12344};
        this.sourceRef = spec;
        // Entries alternate key then value. For version 2, the first 12 entries (six pairs) are
        // kept, one pair is added, and the closing entry is rewritten, so the list grows from 13
        // to 15.
        if (spec.version == 2) {
            int[] withVersion = new int[15];
            System.arraycopy(iArr, 0, withVersion, 0, 12);
            withVersion[12] = 12352;
            withVersion[13] = 4;
            withVersion[14] = 12344;
            iArr = withVersion;
        }
        this.attribs = iArr;
        this.valueBuffer = new int[1];
        this.redSize = 8;
        this.greenSize = 8;
        this.blueSize = 8;
        this.alphaSize = alpha;
        this.depthSize = depth;
    }

    /**
     * Returns the queried value, or 0 when eglGetConfigAttrib reports failure. The shared buffer
     * is overwritten on each call.
     */
    public final int getConfigAttrib(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int i) {
        return egl10.eglGetConfigAttrib(eGLDisplay, eGLConfig, i, this.valueBuffer) ? this.valueBuffer[0] : 0;
    }
}
