package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import com.evnemex.hdgallery.photomanager.imagegallery.FileScanTask;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

/**
 * Scans the storage for identical photos and shows the count of files hashed so far. When the
 * scan ends DupImageAct opens; the stop button (or back) ends the scan after a confirmation.
 */
public class ScanningImageAct extends ScanningBaseAct {
    public static int scanProgress;

    public ScanningImageAct() {
        super(R.string.scanning_photos, 1, 24, 23);
    }

    @Override
    protected FileScanTask createScanTask() {
        return new FileScanTask(this, this);
    }

    @Override
    protected void setScanProgress(int progress) {
        scanProgress = progress;
    }
}
