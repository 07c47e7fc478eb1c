/*
 * Sums the byte size of a file or a whole directory tree.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        this.context = context;
    }


    /**
     * The method is static, so it never reads the instance context.
     */
    public static long computeSize(File f) {
        if (!f.isDirectory()) {
            return f.length();
        }
        long s = 0L;
        File[] files = f.listFiles();
        // A directory that cannot be listed yields null and adds zero bytes.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                s += computeSize(files[i]);
            }
        }
        return s;
    }
}
