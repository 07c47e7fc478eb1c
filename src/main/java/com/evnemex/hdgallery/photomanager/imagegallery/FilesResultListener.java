package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives the plain temporary copies made by ShareFileTask.
 */
public interface FilesResultListener {
    void onResult(ArrayList<File> files);
}
