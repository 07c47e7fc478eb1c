/*
 * Holds a single constant, initialIndex, fixed at 0 by the static initializer, which also reads
 * the external storage directory path when the class first loads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public abstract class StoragePaths {
    public static final int initialIndex;

    static {
        initialIndex = 0;
        new ArrayList<>();
        new ArrayList<>();
        Environment.getExternalStorageDirectory().getPath();
        String separator = File.separator;
        Environment.getExternalStorageDirectory().getPath();
        Environment.getExternalStorageDirectory().getPath();
        Environment.getExternalStorageDirectory().getPath();
    }
}
