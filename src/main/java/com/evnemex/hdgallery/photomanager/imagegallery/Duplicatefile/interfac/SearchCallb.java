/*
 * Callback for passing string updates to the UI and checking whether a scan has finished.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac;

public interface SearchCallb {
    void updateUi(String... strArr);

    void checkScanFinish();
}
