/*
 * Handles dialog button clicks for many screens and background tasks. The action comes from an
 * actionId fixed at construction, and host is cast to the type that action needs, so a host of the
 * wrong type throws ClassCastException. Ids 0 and 2 raise the shared refresh flags and ask the
 * system to delete the URIs in MediaFileUtils.pendingUris. Id 1 shows an ad and closes the photo
 * editor, and id 3 closes a DialogHelper dialog. The other ids stop a running task after its toast
 * and after handing back the items finished so far.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

import java.util.ArrayList;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object host;

    /**
     * The clicked button index is never read, so one instance does the same action for any button.
     */
    public ActionClickListener(Object host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0:
                dialog.dismiss();
                // Both static refresh flags are set even when no delete request is sent.
                GalleryUtils.refreshNeeded = true;
                DetailAlbum_Act.needsRefresh = true;
                // The list is shared static state. When it is empty, or below API level 30, this
                // branch only dismisses the dialog and sets the flags.
                ArrayList<Uri> uris = MediaFileUtils.pendingUris;
                DetailAlbum_Act activity = (DetailAlbum_Act) host;
                activity.getClass();
                // On Android 11+ deleting media owned by other apps needs a system confirmation
                if (Build.VERSION.SDK_INT >= 30 && !uris.isEmpty()) {
                    PendingIntent intent = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
                    try {
                        // The system's answer goes to the activity's onActivityResult under
                        // request code 1001. The zeros leave the fill-in intent flags and extra
                        // flags unset.
                        activity.startIntentSenderForResult(intent.getIntentSender(), 1001, null, 0, 0, 0);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // A send failure is only printed. The dialog is already closed and the
                        // flags stay set.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                BaseActivity2 selectedActivity = (EditPhoto_Act) host;
                // The ad placement tag goes with the call, and finish runs on the activity field
                // as soon as showAd returns.
                AdManager3.showAd(selectedActivity, "EditPhotoAct_back");
                selectedActivity.activity.finish();
                return;
            case 2:
                dialog.dismiss();
                GalleryUtils.refreshNeeded = true;
                DetailAlbum_Act.needsRefresh = true;
                ArrayList<Uri> items = MediaFileUtils.pendingUris;
                ImagePager_Act activity2 = (ImagePager_Act) host;
                activity2.getClass();
                if (Build.VERSION.SDK_INT >= 30 && !items.isEmpty()) {
                    PendingIntent intent2 = MediaStore.createDeleteRequest(activity2.getContentResolver(), items);
                    try {
                        activity2.startIntentSenderForResult(intent2.getIntentSender(), 1001, null, 0, 0, 0);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                ((DialogHelper) host).dismissDialog();
                return;
            case 4:
                // The shared cancelled flag is raised before the processed items are hidden and
                // the task is cancelled.
                MediaFileUtils.getInstance().cancelled = true;
                FileTransferTask transferTask = (FileTransferTask) host;
                transferTask.mainActivity.hideSelectedItems(transferTask.processedItems);
                transferTask.showResultToast();
                transferTask.cancel(true);
                return;
            case 5:
                // Unlike ids 4 and 9 and the default, this branch raises no cancelled flag. It
                // only hides the deleted items, shows the toast and cancels.
                DeleteItemsTask deleteTask = (DeleteItemsTask) host;
                deleteTask.mainActivity.hideSelectedItems(deleteTask.resultItems);
                deleteTask.showDeletedToast();
                deleteTask.cancel(true);
                return;
            case 6:
                // The task is cancelled before its UI refresh. Its owner, cast to ItemsCallback,
                // then receives the partial result list.
                ThumbnailTask task = (ThumbnailTask) host;
                task.cancel(true);
                task.refreshUi();
                ((ItemsCallback) task.owner).onItemsLoaded((ArrayList) task.resultList);
                return;
            case 7:
                MoveToSecureTask secureTask = (MoveToSecureTask) host;
                secureTask.showResultToast();
                // This branch raises the AppState flag, not MediaFileUtils.cancelled, and
                // only after the moved items are delivered.
                secureTask.resultHandler.onItemsLoaded(secureTask.movedItems);
                AppState.instance.cancelled = true;
                secureTask.cancel(true);
                return;
            case 8:
                MoveFilesTask moveTask = (MoveFilesTask) host;
                moveTask.activity.hideSelectedItems(moveTask.movedItems);
                moveTask.showResultToast();
                moveTask.cancel(true);
                return;
            case 9:
                // Id 9 and the default follow one order: raise the flag, pass the copied or
                // restored items to the callback, show the toast, then cancel. Any id above 9
                // reaches the default and needs a RestoreTask host.
                MediaFileUtils.getInstance().cancelled = true;
                FileTransferTask2 fileTask = (FileTransferTask2) host;
                fileTask.callback.onItemsLoaded(fileTask.copiedItems);
                fileTask.showResultToast();
                fileTask.cancel(true);
                return;
            default:
                MediaFileUtils.getInstance().cancelled = true;
                RestoreTask restoreTask = (RestoreTask) host;
                restoreTask.callback.onItemsLoaded(restoreTask.restoredFiles);
                restoreTask.showResultToast();
                restoreTask.cancel(true);
                return;
        }
    }
}
