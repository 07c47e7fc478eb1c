/*
 * Dialog click handler whose action code picks one of three jobs, with first and second holding
 * the objects that job needs. Codes 0 and 1 mark a scan as in progress, create a FileScanTask for
 * the scanning screen held by the given task, and finish the resolver's activity. Any other code
 * moves the items collected from a DetailAlbum_Act to trash.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.DialogInterface;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.util.LinkedHashMap;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the video scan, 1 the image scan, and every other value the trash move; first and
     * second must have the types that branch casts to, or a ClassCastException is thrown.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public DialogActionListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                DocumentFileResolver resolver = (DocumentFileResolver) this.first;
                DupLogger.setScanInProgress((Context) resolver.context, true);
                FileScanTask task = (FileScanTask) this.second;
                ScanningVideoAct videoAct = (ScanningVideoAct) task.host;
                Context context = task.context;
                // The new task is created from the old task's context, with its host, a
                // ScanningVideoAct, as the MessageListener.
                new FileScanTask(context, (MessageListener) videoAct);
                DupLogger.setScanInProgress(context, true);
                ((BaseActivity3) resolver.activity).finish();
                break;
            case 1:
                DocumentFileResolver resolver1 = (DocumentFileResolver) this.first;
                DupLogger.setScanInProgress((Context) resolver1.context, true);
                FileScanTask task1 = (FileScanTask) this.second;
                ScanningImageAct imageAct = (ScanningImageAct) task1.host;
                Context context1 = task1.context;
                new FileScanTask(context1, (MessageListener) imageAct);
                DupLogger.setScanInProgress(context1, true);
                ((BaseActivity3) resolver1.activity).finish();
                break;
            default:
                MediaFileUtils.getInstance();
                DetailAlbum_Act albumAct = (DetailAlbum_Act) this.first;
                BaseActivity2 holder = albumAct.activity;
                // moveToTrash receives the activity held by the first DetailAlbum_Act, the items
                // it collects by id, and the second DetailAlbum_Act.
                LinkedHashMap map = albumAct.collectItemsById();
                DetailAlbum_Act targetAct = (DetailAlbum_Act) this.second;
                MediaFileUtils.moveToTrash(holder, map, targetAct);
        }
    }
}
