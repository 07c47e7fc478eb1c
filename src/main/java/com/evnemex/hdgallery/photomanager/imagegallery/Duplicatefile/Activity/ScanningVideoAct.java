package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import com.evnemex.hdgallery.photomanager.imagegallery.FileScanTask;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

/**
 * Scans the storage for identical videos and shows the count of files hashed so far. When the
 * scan ends DupVideoAct opens; the stop button (or back) ends the scan after a confirmation.
 */
public class ScanningVideoAct extends ScanningBaseAct {
    public static int scanProgress;

    public ScanningVideoAct() {
        super(R.string.scanning_videos, 0, 25, 24);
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
